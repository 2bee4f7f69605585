/*
 * Presents a native vector of doubles as a java.util.List, so standard collection code can read
 * and change it. Each List method boxes or unboxes the value and forwards to a private do* helper
 * that calls ILASDKDouyinJNI with the stored address. Size, bounds and storage are kept only on
 * the native side. Mutating methods bump modCount first, so iterators from AbstractList fail fast
 * after a change made through this object. Ownership and freeing follow the same swigCMemOwn and
 * delete rules as the record wrappers.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class DoubleVector extends AbstractList<Double> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Protected rather than private, so subclasses in this package can read or change ownership
   * directly.
   */
  protected transient boolean swigCMemOwn;

  public DoubleVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DoubleVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_DoubleVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override public void finalize() {
    delete();
  }

  @Override
  public Double get(int index) {
    return doGet(index);
  }

  @Override
  public Double set(int index, Double e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(Double e) {
    // Incremented before the native call, so open iterators are invalidated even if the call
    // throws.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Double e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Double remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  /**
   * Each element is unboxed to a primitive in the loop, so a null in the iterable throws
   * NullPointerException and leaves the vector partly filled.
   */
  public DoubleVector(Iterable<Double> iterable) {
    this();
    for (double e : iterable)
      add(e);
  }

  public DoubleVector() {
    this(ILASDKDouyinJNI.new_DoubleVector__SWIG_0(), true);
  }

  public DoubleVector(DoubleVector other) {
    // Builds a new native vector from other's address, and this wrapper owns it; a null other
    // passes address zero.
    this(ILASDKDouyinJNI.new_DoubleVector__SWIG_1(DoubleVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.DoubleVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.DoubleVector_reserve(swigCPtr, this, n);
  }

  public DoubleVector(int count, double value) {
    // Creates count elements all equal to value; for example, (3, 1.5) gives [1.5, 1.5, 1.5].
    this(ILASDKDouyinJNI.new_DoubleVector__SWIG_2(count, value), true);
  }

  public DoubleVector(double[] initialElements) {
    this();
    // Reserving the array length up front lets the adds below append without repeated regrowth; an
    // empty array reserves zero and adds nothing.
    reserve(initialElements.length);
    for (double e : initialElements) {
      add(e);
    }
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.DoubleVector_isEmpty(swigCPtr, this);
  }

  /**
   * Goes straight to native code and, unlike add and remove, does not bump modCount.
   */
  public void clear() {
    ILASDKDouyinJNI.DoubleVector_clear(swigCPtr, this);
  }

  private double doGet(int index) {
    return ILASDKDouyinJNI.DoubleVector_doGet(swigCPtr, this, index);
  }

  private double doSet(int index, double e) {
    return ILASDKDouyinJNI.DoubleVector_doSet(swigCPtr, this, index, e);
  }

  private void doAdd(double e) {
    ILASDKDouyinJNI.DoubleVector_doAdd__SWIG_0(swigCPtr, this, e);
  }

  private void doAdd(int index, double e) {
    ILASDKDouyinJNI.DoubleVector_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  private double doRemove(int index) {
    return ILASDKDouyinJNI.DoubleVector_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.DoubleVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return ILASDKDouyinJNI.DoubleVector_doSize(swigCPtr, this);
  }

}
