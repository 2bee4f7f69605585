/*
 * Presents a native vector of ModelNameInfo as a java.util List. Each list operation forwards to a
 * private native do-method, and AbstractList builds iteration, equality and hashing on top of get
 * and size. Adds and removes bump modCount, so AbstractList iterators fail fast after structural
 * changes. Elements returned by get, set and remove are new wrappers flagged as owners of the
 * returned pointer, and a zero pointer becomes null.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ModelNameInfoVector extends AbstractList<ModelNameInfo> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ModelNameInfoVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelNameInfoVector obj) {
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
        ILASDKDouyinJNI.delete_ModelNameInfoVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Starts from an empty native vector and appends in iteration order; an empty iterable yields an
   * empty vector.
   */
  public ModelNameInfoVector(Iterable<ModelNameInfo> e) {
    this();
    for (ModelNameInfo value : e) {
      this.add(value);
    }
  }

  public ModelNameInfoVector(ModelNameInfo[] e) {
    this();
    // Capacity for e.length elements is requested before the adds, e.g. three slots for a
    // three-element array.
    this.reserve(e.length);
    for (ModelNameInfo value : e) {
      this.add(value);
    }
  }

  @Override
  public boolean add(ModelNameInfo e) {
    modCount++;
    this.doAdd(e);
    return true;
  }

  @Override
  public ModelNameInfo set(int index, ModelNameInfo e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, ModelNameInfo e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public ModelNameInfo remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    // AbstractList reaches this method from subList(...).clear(), with offsets already applied to
    // both indexes.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public ModelNameInfo get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    // The size is read from native code on every call, so iterators always see the current length.
    return doSize();
  }

  public ModelNameInfoVector() {
    this(ILASDKDouyinJNI.new_ModelNameInfoVector__SWIG_0(), true);
  }

  public ModelNameInfoVector(ModelNameInfoVector other) {
    // A null other passes address 0 to the native copy.
    this(ILASDKDouyinJNI.new_ModelNameInfoVector__SWIG_1(ModelNameInfoVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.ModelNameInfoVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.ModelNameInfoVector_reserve(swigCPtr, this, n);
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.ModelNameInfoVector_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    ILASDKDouyinJNI.ModelNameInfoVector_clear(swigCPtr, this);
  }

  public ModelNameInfoVector(int n, ModelNameInfo value) {
    // Builds n native entries from value; getCPtr turns a null value into address 0.
    this(ILASDKDouyinJNI.new_ModelNameInfoVector__SWIG_2(n, ModelNameInfo.getCPtr(value), value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.ModelNameInfoVector_doSize(swigCPtr, this);
  }

  private void doAdd(ModelNameInfo value) {
    ILASDKDouyinJNI.ModelNameInfoVector_doAdd__SWIG_0(swigCPtr, this, ModelNameInfo.getCPtr(value), value);
  }

  private void doAdd(int index, ModelNameInfo value) {
    ILASDKDouyinJNI.ModelNameInfoVector_doAdd__SWIG_1(swigCPtr, this, index, ModelNameInfo.getCPtr(value), value);
  }

  private ModelNameInfo doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.ModelNameInfoVector_doRemove(swigCPtr, this, index);
    // A zero address becomes null; any other address gets a wrapper that frees it on delete.
    return (cPtr == 0) ? null : new ModelNameInfo(cPtr, true);
  }

  private ModelNameInfo doGet(int index) {
    long cPtr = ILASDKDouyinJNI.ModelNameInfoVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ModelNameInfo(cPtr, true);
  }

  private ModelNameInfo doSet(int index, ModelNameInfo value) {
    long cPtr = ILASDKDouyinJNI.ModelNameInfoVector_doSet(swigCPtr, this, index, ModelNameInfo.getCPtr(value), value);
    return (cPtr == 0) ? null : new ModelNameInfo(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ModelNameInfoVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
