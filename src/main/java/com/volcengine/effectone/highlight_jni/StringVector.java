/*
 * Bridges a native list of strings to List<String>. Values cross as Java strings with no
 * per-element wrapper, and every call carries the stored native address to EOHighLightJNI. add,
 * remove and removeRange raise modCount for AbstractList iterators. delete(), which finalize also
 * runs, frees the native list only when this wrapper owns it.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class StringVector extends AbstractList<String> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Set by the public constructors. Wrappers handed out by RecognizeResult.getCategoryList carry
   * false, so deleting them leaves the native list alive.
   */
  protected transient boolean swigCMemOwn;

  public StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private void doAdd(int index, String e) {
    EOHighLightJNI.StringVector_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  private void doAdd(String e) {
    EOHighLightJNI.StringVector_doAdd__SWIG_0(swigCPtr, this, e);
  }

  private String doGet(int index) {
    // Returns the string itself rather than a wrapper, so there is nothing to free per element.
    return EOHighLightJNI.StringVector_doGet(swigCPtr, this, index);
  }

  private String doRemove(int index) {
    return EOHighLightJNI.StringVector_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.StringVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private String doSet(int index, String e) {
    return EOHighLightJNI.StringVector_doSet(swigCPtr, this, index, e);
  }

  private int doSize() {
    return EOHighLightJNI.StringVector_doSize(swigCPtr, this);
  }

  public StringVector() {
    this(EOHighLightJNI.new_StringVector__SWIG_0(), true);
  }

  public StringVector(int count, String value) {
    this(EOHighLightJNI.new_StringVector__SWIG_2(count, value), true);
  }

  public StringVector(StringVector other) {
    // getCPtr maps a null source to address 0 before the native copy.
    this(EOHighLightJNI.new_StringVector__SWIG_1(StringVector.getCPtr(other), other), true);
  }

  public StringVector(Iterable<String> elements) {
    this();
    for (String e : elements)
      add(e);
  }

  public StringVector(String[] elements) {
    this();
    // Room for all array entries is requested before the appends.
    reserve(elements.length);
    for (String e : elements)
      add(e);
  }

  public long capacity() {
    return EOHighLightJNI.StringVector_capacity(swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.StringVector_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // The own flag is dropped before the native free and the address is zeroed afterward, so
    // repeat calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return EOHighLightJNI.StringVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    EOHighLightJNI.StringVector_reserve(swigCPtr, this, n);
  }

  public boolean add(String obj) {
    modCount++;
    doAdd(obj);
    return true;
  }

  public void add(int index, String obj) {
    modCount++;
    doAdd(index, obj);
  }

  public String get(int index) {
     return doGet(index);
  }

  public String set(int index, String obj) {
    return doSet(index, obj);
  }

  public String remove(int index) {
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
