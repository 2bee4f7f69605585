/*
 * Presents a native vector of LatLong values as a Java List: each List operation passes the held
 * native pointer to the JNI bridge, and the elements stay on the native side. The pointer and
 * ownership flag given at construction decide whether delete or finalize frees the native vector,
 * and after delete the pointer is zero. Structural changes bump modCount so the iterators
 * inherited from AbstractList fail fast.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class LatLongVector extends AbstractList<LatLong> implements RandomAccess {
  /**
   * Native address of the vector; it is zero once deleted, and getCPtr also returns zero for a
   * null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LatLongVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LatLongVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before freeing, so a second call, or finalize after an explicit
   * delete, cannot free twice. A non-owning wrapper only forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LatLongVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds an empty owned vector, reserves room for the whole array so it does not regrow, then
   * appends in order. A null array throws NullPointerException at other.length.
   */
  public LatLongVector(LatLong[] other) {
    this();
    reserve(other.length);
    for (LatLong value : other) add(value);
  }

  public LatLongVector(Iterable<LatLong> other) {
    this();
    for (LatLong value : other) add(value);
  }

  /**
   * Replaces the element in place without touching modCount, since the size does not change.
   */
  public LatLong set(int index, LatLong e) {
    return doSet(index, e);
  }

  public void add(int index, LatLong e) {
    modCount++;
    doAdd(index, e);
  }

  public LatLong remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public LatLong get(int index) {
    return doGet(index);
  }

  public boolean add(LatLong e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public int size() {
    return doSize();
  }

  public LatLongVector() {
    this(ILASDKDouyinJNI.new_LatLongVector__SWIG_0(), true);
  }

  public LatLongVector(LatLongVector other) {
    this(ILASDKDouyinJNI.new_LatLongVector__SWIG_1(LatLongVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.LatLongVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.LatLongVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.LatLongVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.LatLongVector_clear(swigCPtr, this);
  }

  public LatLongVector(int count, LatLong value) {
    this(ILASDKDouyinJNI.new_LatLongVector__SWIG_2(count, LatLong.getCPtr(value), value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.LatLongVector_doSize(swigCPtr, this);
  }

  private void doAdd(LatLong x) {
    ILASDKDouyinJNI.LatLongVector_doAdd__SWIG_0(swigCPtr, this, LatLong.getCPtr(x), x);
  }

  private void doAdd(int index, LatLong x) {
    ILASDKDouyinJNI.LatLongVector_doAdd__SWIG_1(swigCPtr, this, index, LatLong.getCPtr(x), x);
  }

  private LatLong doRemove(int index) {
    return new LatLong(ILASDKDouyinJNI.LatLongVector_doRemove(swigCPtr, this, index), true);
  }

  /**
   * The element comes back wrapped with the ownership flag set.
   */
  private LatLong doGet(int index) {
    return new LatLong(ILASDKDouyinJNI.LatLongVector_doGet(swigCPtr, this, index), true);
  }

  private LatLong doSet(int index, LatLong val) {
    return new LatLong(ILASDKDouyinJNI.LatLongVector_doSet(swigCPtr, this, index, LatLong.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.LatLongVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
