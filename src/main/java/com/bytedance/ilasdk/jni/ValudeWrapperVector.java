/*
 * Presents a native vector of ValueWrapper records as a List. AbstractList operations go through
 * private do* helpers to ILASDKDouyinJNI, and modCount is raised on add, remove and removeRange.
 * Elements read by get stay owned by the vector, while those returned by remove and set are owned
 * by the returned wrapper.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ValudeWrapperVector extends AbstractList<ValueWrapper> implements RandomAccess {
  private transient long swigCPtr;
  
  protected transient boolean swigCMemOwn;
  
  public ValudeWrapperVector(Iterable<ValueWrapper> initial) {
    this();
    for (ValueWrapper x : initial)
      add(x); 
  }
  
  private void doAdd(int index, ValueWrapper x) {
    ILASDKDouyinJNI.ValudeWrapperVector_doAdd__SWIG_1(this.swigCPtr, this, index, ValueWrapper.getCPtr(x), x);
  }
  
  /**
   * Every result is wrapped with no check for pointer 0, so get never returns null. The wrapper
   * does not own the record, which stays with the vector.
   */
  private ValueWrapper doGet(int index) {
    return new ValueWrapper(ILASDKDouyinJNI.ValudeWrapperVector_doGet(this.swigCPtr, this, index), false);
  }
  
  private ValueWrapper doRemove(int index) {
    return new ValueWrapper(ILASDKDouyinJNI.ValudeWrapperVector_doRemove(this.swigCPtr, this, index), true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ValudeWrapperVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
  
  /**
   * The returned wrapper is marked as owner, so deleting it frees its native record. As with get,
   * the result is never null.
   */
  private ValueWrapper doSet(int index, ValueWrapper x) {
    return new ValueWrapper(ILASDKDouyinJNI.ValudeWrapperVector_doSet(this.swigCPtr, this, index, ValueWrapper.getCPtr(x), x), true);
  }
  
  private int doSize() {
    return ILASDKDouyinJNI.ValudeWrapperVector_doSize(this.swigCPtr, this);
  }
  
  public static long getCPtr(ValudeWrapperVector obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }
  
  /**
   * Appends at the end and returns true. A null element goes over as pointer 0.
   */
  public boolean add(ValueWrapper x) {
    this.modCount++;
    doAdd(x);
    return true;
  }
  
  public long capacity() {
    return ILASDKDouyinJNI.ValudeWrapperVector_capacity(this.swigCPtr, this);
  }
  
  public void clear() {
    ILASDKDouyinJNI.ValudeWrapperVector_clear(this.swigCPtr, this);
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Frees the native vector only when owned, then zeroes the pointer, so later calls do nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ValudeWrapperVector(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public boolean isEmpty() {
    return ILASDKDouyinJNI.ValudeWrapperVector_isEmpty(this.swigCPtr, this);
  }
  
  public ValueWrapper remove(int index) {
    this.modCount++;
    return doRemove(index);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  /**
   * Passes n to the native vector ahead of bulk appends, as the array constructor does.
   */
  public void reserve(long n) {
    ILASDKDouyinJNI.ValudeWrapperVector_reserve(this.swigCPtr, this, n);
  }
  
  public int size() {
    return doSize();
  }
  
  public ValueWrapper get(int index) {
    return doGet(index);
  }
  
  public ValueWrapper set(int index, ValueWrapper e) {
    return doSet(index, e);
  }
  
  public void add(int index, ValueWrapper e) {
    this.modCount++;
    doAdd(index, e);
  }
  
  private void doAdd(ValueWrapper x) {
    ILASDKDouyinJNI.ValudeWrapperVector_doAdd__SWIG_0(this.swigCPtr, this, ValueWrapper.getCPtr(x), x);
  }
  
  /**
   * Reserves once for the whole array, then appends in order. For two elements that means
   * reserve(2) and two add calls.
   */
  public ValudeWrapperVector(ValueWrapper[] initial) {
    this();
    reserve(initial.length);
    for (ValueWrapper x : initial)
      add(x); 
  }
  
  public ValudeWrapperVector(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public ValudeWrapperVector() {
    this(ILASDKDouyinJNI.new_ValudeWrapperVector__SWIG_0(), true);
  }
  
  public ValudeWrapperVector(ValudeWrapperVector other) {
    this(ILASDKDouyinJNI.new_ValudeWrapperVector__SWIG_1(getCPtr(other), other), true);
  }
  
  /**
   * Builds a native vector from count and value's pointer. A null value sends pointer 0.
   */
  public ValudeWrapperVector(int count, ValueWrapper value) {
    this(ILASDKDouyinJNI.new_ValudeWrapperVector__SWIG_2(count, ValueWrapper.getCPtr(value), value), true);
  }
}
