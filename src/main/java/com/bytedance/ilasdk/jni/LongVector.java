/*
 * Presents a native vector of 64-bit integers as a List of Long, unboxing on the way in and boxing
 * on the way out, with every operation going to the JNI bridge through the held pointer. delete or
 * finalize frees the native vector only when this wrapper owns it, and add, remove and removeRange
 * bump modCount for fail-fast iteration.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class LongVector extends AbstractList<Long> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LongVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LongVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Resets ownership before freeing so only one free happens; the pointer is zeroed in every case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LongVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves the array length up front, then appends each value through add(Long) after
   * autoboxing.
   */
  public LongVector(long[] other) {
    this();
    reserve(other.length);
    for (long value : other) add(value);
  }

  public LongVector(Iterable<Long> other) {
    this();
    for (long value : other) add(value);
  }

  /**
   * Unboxes e, so a null element throws NullPointerException. modCount is left as is because the
   * size is unchanged.
   */
  public Long set(int index, Long e) {
    return doSet(index, e);
  }

  public void add(int index, Long e) {
    modCount++;
    doAdd(index, e);
  }

  public Long remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * One native call removes the whole range instead of AbstractList's per-element loop.
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public Long get(int index) {
    return (Long) doGet(index);
  }

  @Override
  public boolean add(Long e) {
    modCount++;
    // A null e throws NullPointerException here, before anything reaches the native vector.
    doAdd(e.longValue());
    return true;
  }

  public int size() {
    return doSize();
  }

  public LongVector() {
    this(ILASDKDouyinJNI.new_LongVector__SWIG_0(), true);
  }

  public LongVector(LongVector other) {
    this(ILASDKDouyinJNI.new_LongVector__SWIG_1(LongVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.LongVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.LongVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.LongVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.LongVector_clear(swigCPtr, this);
  }

  /**
   * Creates count copies of value natively, owned by this wrapper.
   */
  public LongVector(int count, long value) {
    this(ILASDKDouyinJNI.new_LongVector__SWIG_2(count, value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.LongVector_doSize(swigCPtr, this);
  }

  private void doAdd(long x) {
    ILASDKDouyinJNI.LongVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, long x) {
    ILASDKDouyinJNI.LongVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private long doRemove(int index) {
    return ILASDKDouyinJNI.LongVector_doRemove(swigCPtr, this, index);
  }

  private long doGet(int index) {
    return ILASDKDouyinJNI.LongVector_doGet(swigCPtr, this, index);
  }

  private long doSet(int index, long val) {
    return ILASDKDouyinJNI.LongVector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.LongVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
