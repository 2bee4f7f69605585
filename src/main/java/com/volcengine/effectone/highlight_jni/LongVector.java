/*
 * Presents a native list of int values as a List<Integer>, boxing values on the way out and
 * unboxing them on the way in. Every call passes the stored native address to EOHighLightJNI. add,
 * remove and removeRange raise modCount so AbstractList iterators can detect changes. delete()
 * frees the native list only when this wrapper owns it, and finalize calls it as a fallback.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class LongVector extends AbstractList<Integer> implements RandomAccess {
  /**
   * Native address of the list, reset to 0 by delete().
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LongVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LongVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private void doAdd(int index, int e) {
    EOHighLightJNI.LongVector_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  private void doAdd(int e) {
    EOHighLightJNI.LongVector_doAdd__SWIG_0(swigCPtr, this, e);
  }

  private int doGet(int index) {
    return EOHighLightJNI.LongVector_doGet(swigCPtr, this, index);
  }

  private int doRemove(int index) {
    return EOHighLightJNI.LongVector_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.LongVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSet(int index, int e) {
    return EOHighLightJNI.LongVector_doSet(swigCPtr, this, index, e);
  }

  private int doSize() {
    return EOHighLightJNI.LongVector_doSize(swigCPtr, this);
  }

  public LongVector() {
    this(EOHighLightJNI.new_LongVector__SWIG_0(), true);
  }

  public LongVector(int count, int value) {
    this(EOHighLightJNI.new_LongVector__SWIG_2(count, value), true);
  }

  public LongVector(LongVector other) {
    this(EOHighLightJNI.new_LongVector__SWIG_1(LongVector.getCPtr(other), other), true);
  }

  public LongVector(Iterable<Integer> elements) {
    this();
    // Each element is unboxed to int, so a null entry in the source throws NullPointerException
    // before anything is appended for it.
    for (int e : elements)
      add(e);
  }

  public LongVector(int[] elements) {
    this();
    reserve(elements.length);
    for (int e : elements)
      add(e);
  }

  public long capacity() {
    return EOHighLightJNI.LongVector_capacity(swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.LongVector_clear(swigCPtr, this);
  }

  /**
   * Synchronized so that an explicit delete and finalize cannot both free the list. The own flag
   * is cleared first, and the address is zeroed in every case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_LongVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return EOHighLightJNI.LongVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    EOHighLightJNI.LongVector_reserve(swigCPtr, this, n);
  }

  /**
   * A null obj fails on unboxing in doAdd, after modCount has already been raised.
   */
  public boolean add(Integer obj) {
    modCount++;
    doAdd(obj);
    return true;
  }

  public void add(int index, Integer obj) {
    modCount++;
    doAdd(index, obj);
  }

  public Integer get(int index) {
     return doGet(index);
  }

  public Integer set(int index, Integer obj) {
    // Returns the previous value boxed. modCount is left alone because the size is unchanged.
    return doSet(index, obj);
  }

  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
     modCount++;
     doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
