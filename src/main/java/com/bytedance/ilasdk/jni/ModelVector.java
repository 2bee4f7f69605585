/*
 * Presents a native vector of Model as a java.util List in the same shape as the name-info vector.
 * Public List methods forward to private native do-methods, and modCount rises on adds and removes
 * so that AbstractList iterators fail fast. Elements come back as new Model wrappers that own the
 * returned pointer, or as null for a zero pointer.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ModelVector extends AbstractList<Model> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ModelVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelVector obj) {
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
        ILASDKDouyinJNI.delete_ModelVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ModelVector(Iterable<Model> e) {
    // Appends each element in iteration order into a freshly allocated native vector.
    this();
    for (Model value : e) {
      this.add(value);
    }
  }

  public ModelVector(Model[] e) {
    this();
    // Capacity for e.length elements is requested before the adds; an empty array requests zero.
    this.reserve(e.length);
    for (Model value : e) {
      this.add(value);
    }
  }

  @Override
  public boolean add(Model e) {
    modCount++;
    this.doAdd(e);
    return true;
  }

  @Override
  public Model set(int index, Model e) {
    // modCount stays unchanged because the size does not change.
    return doSet(index, e);
  }

  @Override
  public void add(int index, Model e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Model remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    // subList(...).clear() in AbstractList reaches this method with offsets already applied.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public Model get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    // Each call asks native code, so AbstractList's iterator checks against the live length.
    return doSize();
  }

  public ModelVector() {
    this(ILASDKDouyinJNI.new_ModelVector__SWIG_0(), true);
  }

  public ModelVector(ModelVector other) {
    // A null other is passed as address 0 to the native copy.
    this(ILASDKDouyinJNI.new_ModelVector__SWIG_1(ModelVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.ModelVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.ModelVector_reserve(swigCPtr, this, n);
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.ModelVector_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    ILASDKDouyinJNI.ModelVector_clear(swigCPtr, this);
  }

  public ModelVector(int n, Model value) {
    // The native side builds n entries from value; a null value is passed as address 0.
    this(ILASDKDouyinJNI.new_ModelVector__SWIG_2(n, Model.getCPtr(value), value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.ModelVector_doSize(swigCPtr, this);
  }

  private void doAdd(Model value) {
    ILASDKDouyinJNI.ModelVector_doAdd__SWIG_0(swigCPtr, this, Model.getCPtr(value), value);
  }

  private void doAdd(int index, Model value) {
    ILASDKDouyinJNI.ModelVector_doAdd__SWIG_1(swigCPtr, this, index, Model.getCPtr(value), value);
  }

  private Model doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.ModelVector_doRemove(swigCPtr, this, index);
    // A zero address becomes null; any other address gets a wrapper that frees it on its own
    // delete.
    return (cPtr == 0) ? null : new Model(cPtr, true);
  }

  private Model doGet(int index) {
    long cPtr = ILASDKDouyinJNI.ModelVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Model(cPtr, true);
  }

  private Model doSet(int index, Model value) {
    long cPtr = ILASDKDouyinJNI.ModelVector_doSet(swigCPtr, this, index, Model.getCPtr(value), value);
    return (cPtr == 0) ? null : new Model(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ModelVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
