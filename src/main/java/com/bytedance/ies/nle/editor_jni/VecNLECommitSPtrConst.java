/*
 * Wraps a second native sequence of NLECommit through its own NLEEditorJniJNI entry points, with
 * the same container-style API as VecNLECommitSPtr but as a distinct type, so handles of the two
 * classes are not interchangeable. The Java object stores only a handle and an ownership flag.
 * Each call forwards both the handle and this proxy to native code. Returned elements and slices
 * are fresh wrappers that own their handles, and this proxy frees its own sequence in delete only
 * while it still owns it.
 */
package com.bytedance.ies.nle.editor_jni;

public class VecNLECommitSPtrConst {
  private transient long swigCPtr;
  /**
   * Decides whether delete releases the native sequence or only forgets its handle.
   */
  private transient boolean swigCMemOwn;

  public VecNLECommitSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLECommitSPtrConst obj) {
    // Maps null to handle 0 for native calls that accept an optional container.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    // Lets garbage collection release an owned sequence that was never deleted explicitly.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native free, so a concurrent or repeated delete sees a
      // non-owner and skips the free.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLECommitSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    // Use false when ownership passes to native code, so the sequence is not freed from Java.
    swigCMemOwn = own;
  }

  public VecNLECommitSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_0(), true);
  }

  public VecNLECommitSPtrConst(VecNLECommitSPtrConst x) {
    // The copy gets its own native storage, owned by the new proxy.
    this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_3(VecNLECommitSPtrConst.getCPtr(x), x), true);
  }

  public VecNLECommitSPtrConst(long n) {
    // Creates a sequence sized n, with element contents left to the native side.
    this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_2(n), true);
  }

  public VecNLECommitSPtrConst(long n, NLECommit value) {
    this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_1(n, NLECommit.getCPtr(value), value), true);
  }

  public long size() {
    return NLEEditorJniJNI.VecNLECommitSPtrConst_size(swigCPtr, this);
  }

  public long max_size() {
    return NLEEditorJniJNI.VecNLECommitSPtrConst_max_size(swigCPtr, this);
  }

  public void resize(long newSize, NLECommit value) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_resize__SWIG_0(swigCPtr, this, newSize, NLECommit.getCPtr(value), value);
  }

  public void resize(long newSize) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_resize__SWIG_1(swigCPtr, this, newSize);
  }

  public boolean empty() {
    return NLEEditorJniJNI.VecNLECommitSPtrConst_empty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLECommitSPtrConst_clear(swigCPtr, this);
  }

  public void assign(long numElements, NLECommit val) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_assign(swigCPtr, this, numElements, NLECommit.getCPtr(val), val);
  }

  public void push_front(NLECommit x) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_push_front(swigCPtr, this, NLECommit.getCPtr(x), x);
  }

  public void push_back(NLECommit x) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_push_back(swigCPtr, this, NLECommit.getCPtr(x), x);
  }

  public NLECommit back() {
    long cPtr = NLEEditorJniJNI.VecNLECommitSPtrConst_back(swigCPtr, this);
    // Each call creates a new owning wrapper, so two calls give two distinct Java objects.
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public NLECommit front() {
    long cPtr = NLEEditorJniJNI.VecNLECommitSPtrConst_front(swigCPtr, this);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public void pop_back() {
    NLEEditorJniJNI.VecNLECommitSPtrConst_pop_back(swigCPtr, this);
  }

  public void pop_front() {
    NLEEditorJniJNI.VecNLECommitSPtrConst_pop_front(swigCPtr, this);
  }

  public void delitem(int i) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_delitem(swigCPtr, this, i);
  }

  public NLECommit getitem(int i) {
    long cPtr = NLEEditorJniJNI.VecNLECommitSPtrConst_getitem(swigCPtr, this, i);
    // Handle 0 yields null, and otherwise the element wrapper owns the returned handle.
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public void setitem(int index, NLECommit val) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_setitem(swigCPtr, this, index, NLECommit.getCPtr(val), val);
  }

  public VecNLECommitSPtrConst getslice(int i, int j) {
    // The result is a separate native sequence covering positions i to j, owned by the returned
    // proxy.
    return new VecNLECommitSPtrConst(NLEEditorJniJNI.VecNLECommitSPtrConst_getslice(swigCPtr, this, i, j), true);
  }

  public void setslice(int i, int j, VecNLECommitSPtrConst v) {
    // v supplies the replacement elements; passing v itself keeps it reachable until the native
    // call returns.
    NLEEditorJniJNI.VecNLECommitSPtrConst_setslice(swigCPtr, this, i, j, VecNLECommitSPtrConst.getCPtr(v), v);
  }

  public void delslice(int i, int j) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_delslice(swigCPtr, this, i, j);
  }

  public void swap(VecNLECommitSPtrConst v) {
    NLEEditorJniJNI.VecNLECommitSPtrConst_swap(swigCPtr, this, VecNLECommitSPtrConst.getCPtr(v), v);
  }

}
