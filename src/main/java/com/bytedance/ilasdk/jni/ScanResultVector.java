/*
 * Presents a native vector of scan results as a java.util.List: AbstractList's public methods
 * route to private do helpers that call native code with the stored pointer, and size and contents
 * are read from native memory on every call. add, remove and removeRange bump modCount so
 * iterators inherited from AbstractList detect those changes. get returns borrowed wrappers, while
 * remove and set return owning ones.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of scan results.
 */
@SuppressWarnings("unused")
public class ScanResultVector extends AbstractList<ScanResult> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public static long getCPtr(ScanResultVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanResultVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ScanResultVector(int capacity, ScanResult element) {
    // Passes the count and the element's pointer to the native constructor; a null element passes
    // pointer 0.
    this(ILASDKDouyinJNI.new_ScanResultVector__SWIG_2(capacity, ScanResult.getCPtr(element), element), true);
  }

  @SuppressWarnings("CopyConstructorMissesField")
  public ScanResultVector(ScanResultVector other) {
    this(ILASDKDouyinJNI.new_ScanResultVector__SWIG_1(ScanResultVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.ScanResultVector_capacity(swigCPtr, this);
  }

  public void reserve(long capacity) {
    ILASDKDouyinJNI.ScanResultVector_reserve(swigCPtr, this, capacity);
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.ScanResultVector_isEmpty(swigCPtr, this);
  }

  private void doAdd(int index, ScanResult value) {
    ILASDKDouyinJNI.ScanResultVector_doAdd__SWIG_1(swigCPtr, this, index, ScanResult.getCPtr(value), value);
  }

  private ScanResult doRemove(int index) {
    long l = ILASDKDouyinJNI.ScanResultVector_doRemove(swigCPtr, this, index);
    // The removed element comes back as an owning wrapper, so its delete or finalization frees it;
    // 0 yields null.
    return (l == 0) ? null : new ScanResult(l, true);
  }

  /**
   * Each call wraps a new non-owning ScanResult, so two gets of one index return distinct Java
   * objects.
   */
  private ScanResult doGet(int index) {
    long l = ILASDKDouyinJNI.ScanResultVector_doGet(swigCPtr, this, index);
    return (l == 0) ? null : new ScanResult(l, false);
  }

  private ScanResult doSet(int index, ScanResult value) {
    long l = ILASDKDouyinJNI.ScanResultVector_doSet(swigCPtr, this, index, ScanResult.getCPtr(value), value);
    // Returns the replaced element, also as an owning wrapper. modCount stays unchanged because
    // set does not alter the size.
    return (l == 0) ? null : new ScanResult(l, true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.ScanResultVector_doSize(swigCPtr, this);
  }

   // implement the List interface

  @Override
  public boolean add(ScanResult e) {
    // Always returns true and appends through the one-argument doAdd.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, ScanResult e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public ScanResult remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public ScanResult get(int index) {
    return doGet(index);
  }

  @Override
  public ScanResult set(int index, ScanResult e) {
    return doSet(index, e);
  }

  @Override
  public int size() {
    return doSize();
  }

   // implement some List optimizations

  @Override
  public void clear() {
    ILASDKDouyinJNI.ScanResultVector_clear(swigCPtr, this);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @SuppressWarnings("unused")
  private void doAdd(ScanResult e) {
    ILASDKDouyinJNI.ScanResultVector_doAdd__SWIG_0(swigCPtr, this, ScanResult.getCPtr(e), e);
  }

  @SuppressWarnings("unused")
  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ScanResultVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }


  public ScanResultVector(ScanResult[] initialElements) {
    // Starts from an empty native vector owned by this wrapper.
    this();
    // Reserving the array length first lets the appends fill preallocated space; with three
    // elements, reserve(3) runs, then three adds. A null array throws NullPointerException here.
    reserve(initialElements.length);

    for (ScanResult e : initialElements) {
      add(e);
    }
  }

  public ScanResultVector(Iterable<ScanResult> initialElements) {
    // No reserve here, since an Iterable's length is unknown before iterating it.
    this();
    for (ScanResult e : initialElements) {
      add(e);
    }
  }

  /**
   * Wraps an existing native vector, and delete frees it only when cMemoryOwn is true.
   */
  public ScanResultVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ScanResultVector() {
    this(ILASDKDouyinJNI.new_ScanResultVector__SWIG_0(), true);
  }

}
