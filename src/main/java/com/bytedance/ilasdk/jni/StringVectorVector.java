/*
 * Presents a native vector of string vectors as a random-access List of StringVector wrappers,
 * with elements crossing as native handles. add passes each StringVector's handle. get returns a
 * non-owning wrapper over the element held by this vector. remove and set return owning wrappers
 * that free their native vector on delete. Structural changes bump modCount for AbstractList's
 * fail-fast iterators, and delete frees this vector only when the wrapper owns it.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class StringVectorVector extends AbstractList<StringVector> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringVectorVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVectorVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringVectorVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  private void doAdd(StringVector value) {
    // A null value is passed as handle 0 by StringVector.getCPtr.
    ILASDKDouyinJNI.StringVectorVector_doAdd__SWIG_0(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  private void doAdd(int index, StringVector value) {
    ILASDKDouyinJNI.StringVectorVector_doAdd__SWIG_1(swigCPtr, this, index, StringVector.getCPtr(value), value);
  }

  private StringVector doRemove(int index) {
    // The result is wrapped as owning, so deleting or finalizing the returned StringVector frees
    // its native vector.
    return new StringVector(ILASDKDouyinJNI.StringVectorVector_doRemove(swigCPtr, this, index), true);
  }

  private StringVector doGet(int index) {
    // Non-owning: the returned wrapper's delete only clears its handle, so the element stays with
    // this container. Unlike TagVector, a zero handle still yields a wrapper here, and that
    // wrapper's delete does nothing.
    return new StringVector(ILASDKDouyinJNI.StringVectorVector_doGet(swigCPtr, this, index), false);
  }

  private StringVector doSet(int index, StringVector value) {
    // The native result is wrapped as owning, so its delete or finalize frees the native vector it
    // refers to.
    return new StringVector(ILASDKDouyinJNI.StringVectorVector_doSet(swigCPtr, this, index, StringVector.getCPtr(value), value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.StringVectorVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.StringVectorVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringVectorVector_isEmpty(swigCPtr, this);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public void clear() {
    ILASDKDouyinJNI.StringVectorVector_clear(swigCPtr, this);
  }

  @Override
  public StringVector get(int index) {
    return doGet(index);
  }

  @Override
  public StringVector set(int index, StringVector value) {
    return doSet(index, value);
  }

  @Override
  public boolean add(StringVector value) {
    modCount++; doAdd(value); return true;
  }

  @Override
  public void add(int index, StringVector value) {
    modCount++; doAdd(index, value);
  }

  @Override
  public StringVector remove(int index) {
    modCount++; return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++; doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.StringVectorVector_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return ILASDKDouyinJNI.StringVectorVector_capacity(swigCPtr, this);
  }

  public StringVectorVector() {
    this(ILASDKDouyinJNI.new_StringVectorVector__SWIG_0(), true);
  }

  public StringVectorVector(StringVectorVector other) {
    this(ILASDKDouyinJNI.new_StringVectorVector__SWIG_1(StringVectorVector.getCPtr(other), other), true);
  }

  public StringVectorVector(int size, StringVector value) {
    this(ILASDKDouyinJNI.new_StringVectorVector__SWIG_2(size, StringVector.getCPtr(value), value), true);
  }

  /**
   * Each element goes through add in iteration order, so modCount rises once per element.
   */
  public StringVectorVector(final Iterable<StringVector> iterable) {
    this();
    for (StringVector element : iterable) {
      add(element);
    }
  }

  public StringVectorVector(StringVector[] array) {
    this();
    // Passes the array length to reserve before the adds; a null array throws NullPointerException
    // here.
    reserve(array.length);
    for (StringVector element : array) {
      add(element);
    }
  }

}
