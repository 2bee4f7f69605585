// Stand-in for the NLE SDK's vector of NLETextTemplateClip handles, written as its other vectors are (the engine is
// not rebuilt; NLEEditorJniJNI keeps the items).
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of NLETextTemplateClip handles. Every read and write is a JNI call, so one get costs
 * the same at any index.
 */
public class VecNLETextTemplateClipSPtr extends AbstractList<NLETextTemplateClip> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VecNLETextTemplateClipSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLETextTemplateClipSPtr obj) {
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
        NLEEditorJniJNI.delete_VecNLETextTemplateClipSPtr(swigCPtr);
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

  public VecNLETextTemplateClipSPtr() {
    this(NLEEditorJniJNI.new_VecNLETextTemplateClipSPtr__SWIG_0(), true);
  }

  public VecNLETextTemplateClipSPtr(VecNLETextTemplateClipSPtr other) {
    // The copied wrapper is passed as well so it stays alive during the native call.
    this(NLEEditorJniJNI.new_VecNLETextTemplateClipSPtr__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETextTemplateClipSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETextTemplateClipSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_clear(swigCPtr, this);
  }

  public VecNLETextTemplateClipSPtr(NLETextTemplateClip[] initialElements) {
    this();
    // One reservation for the whole array avoids repeated regrowth.
    reserve(initialElements.length);

    for (NLETextTemplateClip element : initialElements) {
      add(element);
    }
  }

  public VecNLETextTemplateClipSPtr(Iterable<NLETextTemplateClip> initialElements) {
    this();
    for (NLETextTemplateClip element : initialElements) {
      add(element);
    }
  }

  public NLETextTemplateClip get(int index) {
    return doGet(index);
  }

  public NLETextTemplateClip set(int index, NLETextTemplateClip e) {
    return doSet(index, e);
  }

  public boolean add(NLETextTemplateClip e) {
    // Keeps AbstractList's fail-fast iterators aware of structural changes.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLETextTemplateClip e) {
    modCount++;
    doAdd(index, e);
  }

  public NLETextTemplateClip remove(int index) {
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

  public VecNLETextTemplateClipSPtr(int count, NLETextTemplateClip value) {
    this(NLEEditorJniJNI.new_VecNLETextTemplateClipSPtr__SWIG_2(count, NLETextTemplateClip.getCPtr(value), value), true);
  }

  private NLETextTemplateClip doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doGet(swigCPtr, this, index);
    // A fresh owning wrapper on every call. Null stands for a 0 pointer.
    return (cPtr == 0) ? null : new NLETextTemplateClip(cPtr, true);
  }

  private NLETextTemplateClip doSet(int index, NLETextTemplateClip e) {
    long cPtr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doSet(swigCPtr, this, index, NLETextTemplateClip.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLETextTemplateClip(cPtr, true);
  }

  private void doAdd(NLETextTemplateClip e) {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doAdd__SWIG_0(swigCPtr, this, NLETextTemplateClip.getCPtr(e), e);
  }

  private void doAdd(int index, NLETextTemplateClip e) {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLETextTemplateClip.getCPtr(e), e);
  }

  private NLETextTemplateClip doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETextTemplateClip(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doSize(swigCPtr, this);
  }

}
