/*
 * Wraps a native vector of NLEClipAlgorithmParam as a java.util.List, so every read, write and
 * size query goes through NLEMediaJniJNI to the native container rather than to Java storage. The
 * public List methods delegate to private do* helpers, and each helper passes the stored handle
 * plus this proxy to a matching native call. Structural changes bump modCount before delegating,
 * so AbstractList iterators can detect them. The native memory is freed by delete, called directly
 * or from finalize, and only while swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEClipAlgorithmParam extends AbstractList<NLEClipAlgorithmParam> implements RandomAccess {
  /**
   * True while this proxy must free the native vector; delete clears it before freeing, so a
   * second call cannot free the same memory twice.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native vector; 0 means there is none or it has already been released.
   */
  private transient long swigCPtr;

  public VecNLEClipAlgorithmParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEClipAlgorithmParam obj) {
    // A null wrapper maps to handle 0, so callers can pass the result straight to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    // Runs when the garbage collector reclaims the proxy, so an owned vector is still released if
    // delete was never called.
    delete();
  }

  public synchronized void delete() {
    // Calling this twice is harmless: the second call sees handle 0 and does nothing, and a
    // non-owning proxy only forgets its handle.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEMediaJniJNI.delete_VecNLEClipAlgorithmParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VecNLEClipAlgorithmParam(Iterable<NLEClipAlgorithmParam> iterable) {
    // Starts from an empty owned native vector, then appends each element in iteration order.
    this();
    for (NLEClipAlgorithmParam element : iterable)
      add(element);
  }

  public VecNLEClipAlgorithmParam(NLEClipAlgorithmParam[] array) {
    this();
    // The size is known in advance, so capacity is reserved once; for example, a 3-element array
    // reserves 3 slots and then adds 3 elements.
    reserve(array.length);
    for (NLEClipAlgorithmParam element : array)
      add(element);
  }

  @Override public boolean add(NLEClipAlgorithmParam e) {
    // The modCount bump makes any open iterator throw ConcurrentModificationException on its next
    // step.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override public void add(int index, NLEClipAlgorithmParam e) {
    modCount++;
    doAdd(index, e);
  }

  @Override public NLEClipAlgorithmParam remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override public NLEClipAlgorithmParam set(int index, NLEClipAlgorithmParam e) {
    // There is no modCount change here, because replacing an element is not a structural change
    // under the AbstractList contract.
    return doSet(index, e);
  }

  @Override public NLEClipAlgorithmParam get(int index) {
    return doGet(index);
  }

  @Override public int size() {
    return doSize();
  }

  public VecNLEClipAlgorithmParam() {
    this(NLEMediaJniJNI.new_VecNLEClipAlgorithmParam__SWIG_0(), true);
  }

  public VecNLEClipAlgorithmParam(VecNLEClipAlgorithmParam other) {
    this(NLEMediaJniJNI.new_VecNLEClipAlgorithmParam__SWIG_1(VecNLEClipAlgorithmParam.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEMediaJniJNI.VecNLEClipAlgorithmParam_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEMediaJniJNI.VecNLEClipAlgorithmParam_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_clear(swigCPtr, this);
  }

  public VecNLEClipAlgorithmParam(int count, NLEClipAlgorithmParam value) {
    this(NLEMediaJniJNI.new_VecNLEClipAlgorithmParam__SWIG_2(count, NLEClipAlgorithmParam.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEMediaJniJNI.VecNLEClipAlgorithmParam_doSize(swigCPtr, this);
  }

  private void doAdd(NLEClipAlgorithmParam x) {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_doAdd__SWIG_0(swigCPtr, this, NLEClipAlgorithmParam.getCPtr(x), x);
  }

  private void doAdd(int index, NLEClipAlgorithmParam x) {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_doAdd__SWIG_1(swigCPtr, this, index, NLEClipAlgorithmParam.getCPtr(x), x);
  }

  private NLEClipAlgorithmParam doRemove(int index) {
    long cPtr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doRemove(swigCPtr, this, index);
    // A 0 result becomes null; any other handle is wrapped in an element that owns it and frees it
    // on delete.
    return (cPtr == 0) ? null : new NLEClipAlgorithmParam(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private NLEClipAlgorithmParam doGet(int index) {
    long cPtr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEClipAlgorithmParam(cPtr, true);
  }

  private NLEClipAlgorithmParam doSet(int index, NLEClipAlgorithmParam val) {
    long cPtr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doSet(swigCPtr, this, index, NLEClipAlgorithmParam.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEClipAlgorithmParam(cPtr, true);
  }

}
