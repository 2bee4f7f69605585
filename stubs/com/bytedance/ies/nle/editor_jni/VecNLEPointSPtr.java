// Stand-in for the NLE SDK's vector of NLEPoint handles, written as its other vectors are (the engine is not
// rebuilt; NLEEditorJniJNI keeps the items).
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of NLEPoint handles. Every read and write is a JNI call, so one get costs
 * the same at any index.
 */
public class VecNLEPointSPtr extends AbstractList<NLEPoint> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VecNLEPointSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEPointSPtr obj) {
    // A null list becomes pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Clearing the own flag before the free, and zeroing the pointer, makes later calls, including
   * the finalizer's, no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEPointSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Set to false when the native side takes over the vector. delete then releases nothing.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLEPointSPtr() {
    this(NLEEditorJniJNI.new_VecNLEPointSPtr__SWIG_0(), true);
  }

  public VecNLEPointSPtr(VecNLEPointSPtr other) {
    // The copied wrapper is passed as well so it stays alive during the native call.
    this(NLEEditorJniJNI.new_VecNLEPointSPtr__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEPointSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEPointSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEPointSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEPointSPtr_clear(swigCPtr, this);
  }

  public VecNLEPointSPtr(NLEPoint[] initialElements) {
    this();
    // One reservation for the whole array avoids repeated regrowth.
    reserve(initialElements.length);

    for (NLEPoint element : initialElements) {
      add(element);
    }
  }

  public VecNLEPointSPtr(Iterable<NLEPoint> initialElements) {
    this();
    for (NLEPoint element : initialElements) {
      add(element);
    }
  }

  public NLEPoint get(int index) {
    return doGet(index);
  }

  public NLEPoint set(int index, NLEPoint e) {
    return doSet(index, e);
  }

  public boolean add(NLEPoint e) {
    // Keeps AbstractList's fail-fast iterators aware of structural changes.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEPoint e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEPoint remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLEPointSPtr(int count, NLEPoint value) {
    this(NLEEditorJniJNI.new_VecNLEPointSPtr__SWIG_2(count, NLEPoint.getCPtr(value), value), true);
  }

  private NLEPoint doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtr_doGet(swigCPtr, this, index);
    // A fresh owning wrapper on every call. Null stands for a 0 pointer.
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }

  private NLEPoint doSet(int index, NLEPoint e) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtr_doSet(swigCPtr, this, index, NLEPoint.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }

  private void doAdd(NLEPoint e) {
    NLEEditorJniJNI.VecNLEPointSPtr_doAdd__SWIG_0(swigCPtr, this, NLEPoint.getCPtr(e), e);
  }

  private void doAdd(int index, NLEPoint e) {
    NLEEditorJniJNI.VecNLEPointSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEPoint.getCPtr(e), e);
  }

  private NLEPoint doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEPointSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEPointSPtr_doSize(swigCPtr, this);
  }

}
