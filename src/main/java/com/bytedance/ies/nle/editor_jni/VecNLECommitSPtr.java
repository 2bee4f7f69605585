/*
 * Wraps a native sequence of NLECommit through NLEEditorJniJNI and exposes container-style calls
 * (size, resize, push and pop at both ends, item and slice access, swap) without implementing
 * java.util.List. Each method forwards the stored handle and this proxy to a matching native call,
 * and the Java object holds no elements itself. Element getters wrap the returned handle in a new
 * NLECommit that owns it, and getslice returns a new owning container. Memory is freed in delete,
 * called directly or from finalize, and only while swigCMemOwn is true.
 */
package com.bytedance.ies.nle.editor_jni;

public class VecNLECommitSPtr {
  private transient long swigCPtr;
  /**
   * Whether delete must free the native sequence; swigSetCMemOwn can clear this flag when native
   * code takes over the object.
   */
  private transient boolean swigCMemOwn;

  public VecNLECommitSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLECommitSPtr obj) {
    // A null argument yields 0 rather than throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The handle is zeroed whether or not it was owned, so repeated delete calls are harmless.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLECommitSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    // Passing false hands responsibility for freeing to native code, and delete then only drops
    // the handle.
    swigCMemOwn = own;
  }

  public VecNLECommitSPtr() {
    this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_0(), true);
  }

  public VecNLECommitSPtr(VecNLECommitSPtr x) {
    // Builds a new native sequence from x's handle, and this proxy owns the new sequence.
    this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_3(VecNLECommitSPtr.getCPtr(x), x), true);
  }

  public VecNLECommitSPtr(long n) {
    this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_2(n), true);
  }

  public VecNLECommitSPtr(long n, NLECommit value) {
    // Builds a sequence of n copies of the value's handle, for example n=2 gives two entries of
    // the same value.
    this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_1(n, NLECommit.getCPtr(value), value), true);
  }

  public long size() {
    return NLEEditorJniJNI.VecNLECommitSPtr_size(swigCPtr, this);
  }

  public long max_size() {
    return NLEEditorJniJNI.VecNLECommitSPtr_max_size(swigCPtr, this);
  }

  public void resize(long newSize, NLECommit value) {
    NLEEditorJniJNI.VecNLECommitSPtr_resize__SWIG_0(swigCPtr, this, newSize, NLECommit.getCPtr(value), value);
  }

  public void resize(long newSize) {
    NLEEditorJniJNI.VecNLECommitSPtr_resize__SWIG_1(swigCPtr, this, newSize);
  }

  public boolean empty() {
    return NLEEditorJniJNI.VecNLECommitSPtr_empty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLECommitSPtr_clear(swigCPtr, this);
  }

  public void assign(long numElements, NLECommit val) {
    NLEEditorJniJNI.VecNLECommitSPtr_assign(swigCPtr, this, numElements, NLECommit.getCPtr(val), val);
  }

  public void push_front(NLECommit x) {
    NLEEditorJniJNI.VecNLECommitSPtr_push_front(swigCPtr, this, NLECommit.getCPtr(x), x);
  }

  public void push_back(NLECommit x) {
    NLEEditorJniJNI.VecNLECommitSPtr_push_back(swigCPtr, this, NLECommit.getCPtr(x), x);
  }

  public NLECommit back() {
    long cPtr = NLEEditorJniJNI.VecNLECommitSPtr_back(swigCPtr, this);
    // Handle 0 maps to null; any other handle is owned by the returned NLECommit.
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public NLECommit front() {
    long cPtr = NLEEditorJniJNI.VecNLECommitSPtr_front(swigCPtr, this);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public void pop_back() {
    NLEEditorJniJNI.VecNLECommitSPtr_pop_back(swigCPtr, this);
  }

  public void pop_front() {
    NLEEditorJniJNI.VecNLECommitSPtr_pop_front(swigCPtr, this);
  }

  public void delitem(int i) {
    NLEEditorJniJNI.VecNLECommitSPtr_delitem(swigCPtr, this, i);
  }

  public NLECommit getitem(int i) {
    long cPtr = NLEEditorJniJNI.VecNLECommitSPtr_getitem(swigCPtr, this, i);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public void setitem(int index, NLECommit val) {
    NLEEditorJniJNI.VecNLECommitSPtr_setitem(swigCPtr, this, index, NLECommit.getCPtr(val), val);
  }

  public VecNLECommitSPtr getslice(int i, int j) {
    // The slice from i to j becomes a separate native sequence owned by the returned wrapper, so
    // deleting it leaves this sequence untouched.
    return new VecNLECommitSPtr(NLEEditorJniJNI.VecNLECommitSPtr_getslice(swigCPtr, this, i, j), true);
  }

  public void setslice(int i, int j, VecNLECommitSPtr v) {
    NLEEditorJniJNI.VecNLECommitSPtr_setslice(swigCPtr, this, i, j, VecNLECommitSPtr.getCPtr(v), v);
  }

  public void delslice(int i, int j) {
    NLEEditorJniJNI.VecNLECommitSPtr_delslice(swigCPtr, this, i, j);
  }

  public void swap(VecNLECommitSPtr v) {
    // Passes v along with its handle, so v stays reachable for the whole native swap.
    NLEEditorJniJNI.VecNLECommitSPtr_swap(swigCPtr, this, VecNLECommitSPtr.getCPtr(v), v);
  }

}
