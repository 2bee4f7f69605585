/*
 * Presents a native vector of 16-bit values as a random-access java.util.List, forwarding each
 * call through the JNI bridge with the same pointer ownership and delete rules as the other
 * wrappers. Structural changes made through add, insert, remove and removeRange bump modCount, so
 * iterators inherited from AbstractList fail fast when those calls run mid-iteration.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ShortVector extends AbstractList<Short> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ShortVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShortVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ShortVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShortVector() {
    this(ILASDKDouyinJNI.new_ShortVector__SWIG_0(), true);
  }

  public ShortVector(ShortVector other) {
    this(ILASDKDouyinJNI.new_ShortVector__SWIG_1(ShortVector.getCPtr(other), other), true);
  }

  /**
   * Builds desiredSize copies of defaultValue natively; for example, (3, 7) gives [7, 7, 7].
   */
  public ShortVector(int desiredSize, short defaultValue) {
    this(ILASDKDouyinJNI.new_ShortVector__SWIG_2(desiredSize, defaultValue), true);
  }

  /**
   * Appends in iteration order; a null element throws NullPointerException when it is unboxed into
   * short.
   */
  public ShortVector(Iterable<Short> source) {
    this();
    for (short item : source) {
      add(item);
    }
  }

  /**
   * Always reports true, as List.add requires, since an append always changes the list.
   */
  public boolean add(Short e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public long capacity() {
    return ILASDKDouyinJNI.ShortVector_capacity(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.ShortVector_clear(swigCPtr, this);
  }

  @Override
  public Short get(int position) {
    return doGet(position);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.ShortVector_isEmpty(swigCPtr, this);
  }

  /**
   * Also reached by subList(...).clear() from AbstractList; removes positions from start up to but
   * not including end.
   */
  public void removeRange(int start, int end) {
    modCount++;
    doRemoveRange(start, end);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.ShortVector_reserve(swigCPtr, this, n);
  }

  @Override
  public Short set(int position, Short value) {
    return doSet(position, value);
  }

  @Override
  public int size() {
    return doSize();
  }

  private void doAdd(short value) {
    ILASDKDouyinJNI.ShortVector_doAdd__SWIG_0(swigCPtr, this, value);
  }

  private short doGet(int index) {
    return ILASDKDouyinJNI.ShortVector_doGet(swigCPtr, this, index);
  }

  private short doRemove(int index) {
    return ILASDKDouyinJNI.ShortVector_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ShortVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private short doSet(int index, short value) {
    return ILASDKDouyinJNI.ShortVector_doSet(swigCPtr, this, index, value);
  }

  private int doSize() {
    return ILASDKDouyinJNI.ShortVector_doSize(swigCPtr, this);
  }

  private void doAdd(int index, short value) {
    ILASDKDouyinJNI.ShortVector_doAdd__SWIG_1(swigCPtr, this, index, value);
  }

  public void add(int index, Short value) {
    modCount++;
    doAdd(index, value);
  }

  public Short remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Requests room for all source.length elements before the appends that follow.
   */
  public ShortVector(short[] source) {
    this();
    reserve(source.length);

    for (short e : source) {
      add(e);
    }
  }

}
