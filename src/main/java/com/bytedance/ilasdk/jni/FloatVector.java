/*
 * Presents a native vector of floats as a java.util.List<Float>, and Face hands out its feature
 * data in this form. Each List method boxes or unboxes the value and calls a private do* helper,
 * which passes the stored address to ILASDKDouyinJNI. Elements, size and bounds live on the native
 * side. Mutators bump modCount so that AbstractList iterators notice changes made through this
 * object. Whether delete frees the native vector depends on swigCMemOwn.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FloatVector extends AbstractList<Float> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses in this package can read or change ownership directly.
   */
  protected transient boolean swigCMemOwn;

  public FloatVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloatVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A vector obtained from Face.getFeatures_ is built without ownership, so here it is only
   * forgotten and the features stay in the face record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_FloatVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override public void finalize() {
    delete();
  }

  @Override
  public Float get(int index) {
    return doGet(index);
  }

  @Override
  public Float set(int index, Float e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(Float e) {
    // Bumped before the native call, so any open iterator fails fast afterwards even if the call
    // throws.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Float e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Float remove(int index) {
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

  public FloatVector(Iterable<Float> iterable) {
    this();
    // Unboxing in the loop means a null element throws NullPointerException after earlier elements
    // were already added.
    for (float e : iterable)
      add(e);
  }

  public FloatVector() {
    this(ILASDKDouyinJNI.new_FloatVector__SWIG_0(), true);
  }

  public FloatVector(FloatVector other) {
    // The new native vector is built from other's address and owned by this wrapper; a null other
    // passes zero.
    this(ILASDKDouyinJNI.new_FloatVector__SWIG_1(FloatVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.FloatVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.FloatVector_reserve(swigCPtr, this, n);
  }

  public FloatVector(int count, float value) {
    // Fills count slots with value; for example, (4, 0f) gives four zeros.
    this(ILASDKDouyinJNI.new_FloatVector__SWIG_2(count, value), true);
  }

  public FloatVector(float[] initialElements) {
    this();
    // Reserves the full length once, so the adds below do not regrow the storage step by step.
    reserve(initialElements.length);
    for (float e : initialElements) {
      add(e);
    }
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.FloatVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    // Empties the native vector without bumping modCount, unlike add and remove.
    ILASDKDouyinJNI.FloatVector_clear(swigCPtr, this);
  }

  private float doGet(int index) {
    return ILASDKDouyinJNI.FloatVector_doGet(swigCPtr, this, index);
  }

  private float doSet(int index, float e) {
    return ILASDKDouyinJNI.FloatVector_doSet(swigCPtr, this, index, e);
  }

  private void doAdd(float e) {
    ILASDKDouyinJNI.FloatVector_doAdd__SWIG_0(swigCPtr, this, e);
  }

  private void doAdd(int index, float e) {
    ILASDKDouyinJNI.FloatVector_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  private float doRemove(int index) {
    return ILASDKDouyinJNI.FloatVector_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.FloatVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return ILASDKDouyinJNI.FloatVector_doSize(swigCPtr, this);
  }

}
