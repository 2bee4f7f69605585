/*
 * Wraps a native list of NLEMask elements as a random-access java.util.List. Every call is
 * forwarded to NLEEditorJniJNI with the handle in swigCPtr. Add, remove and range removal first
 * bump AbstractList's modCount so that open iterators fail fast. Element handles coming back are
 * wrapped in new owning NLEMask objects, and a 0 handle becomes null. The native list is freed
 * only by delete(), which finalize() also calls, and only while swigCMemOwn is true.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMaskSPtr extends AbstractList<NLEMask> implements RandomAccess {
  /**
   * Native address of the list. 0 after delete, or when none was given.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native list or only forgets it.
   */
  private transient boolean swigCMemOwn;

  /**
   * Uses the handle directly. Ownership follows cMemoryOwn.
   */
  public VecNLEMaskSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEMaskSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized, so the finalizer thread and an explicit caller cannot both free the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native call, so a second delete or the later finalize skips the free.
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEMaskSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets code that passes this list into native ownership stop the wrapper from freeing it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLEMaskSPtr() {
    this(NLEEditorJniJNI.new_VecNLEMaskSPtr__SWIG_0(), true);
  }

  /**
   * Including other in the call keeps it reachable until the native copy returns.
   */
  public VecNLEMaskSPtr(VecNLEMaskSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEMaskSPtr__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEMaskSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEMaskSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    // Answered natively rather than derived from size().
    return NLEEditorJniJNI.VecNLEMaskSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEMaskSPtr_clear(swigCPtr, this);
  }

  public VecNLEMaskSPtr(NLEMask[] initialElements) {
    this();
    // A 2-element array gives reserve(2) and then two add calls.
    reserve(initialElements.length);

    for (NLEMask element : initialElements) {
      add(element);
    }
  }

  public VecNLEMaskSPtr(Iterable<NLEMask> initialElements) {
    this();
    // Elements are appended in iteration order without a reserve, because the count is unknown.
    for (NLEMask element : initialElements) {
      add(element);
    }
  }

  public NLEMask get(int index) {
    return doGet(index);
  }

  public NLEMask set(int index, NLEMask e) {
    // No modCount change: replacing an element leaves the size unchanged.
    return doSet(index, e);
  }

  public boolean add(NLEMask e) {
    // The counter rises before the native insert, so it changes even if that insert throws.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEMask e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEMask remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * subList(0, 2).clear() from AbstractList arrives here with 0 and 2.
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLEMaskSPtr(int count, NLEMask value) {
    // Null value is sent as handle 0.
    this(NLEEditorJniJNI.new_VecNLEMaskSPtr__SWIG_2(count, NLEMask.getCPtr(value), value), true);
  }

  private NLEMask doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtr_doGet(swigCPtr, this, index);
    // Each get wraps the returned handle in a new owning NLEMask, so repeated gets of one index
    // return different Java objects.
    return (cPtr == 0) ? null : new NLEMask(cPtr, true);
  }

  private NLEMask doSet(int index, NLEMask e) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtr_doSet(swigCPtr, this, index, NLEMask.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLEMask(cPtr, true);
  }

  private void doAdd(NLEMask e) {
    NLEEditorJniJNI.VecNLEMaskSPtr_doAdd__SWIG_0(swigCPtr, this, NLEMask.getCPtr(e), e);
  }

  private void doAdd(int index, NLEMask e) {
    NLEEditorJniJNI.VecNLEMaskSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEMask.getCPtr(e), e);
  }

  private NLEMask doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtr_doRemove(swigCPtr, this, index);
    // The returned handle is mapped exactly as in doGet.
    return (cPtr == 0) ? null : new NLEMask(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEMaskSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEMaskSPtr_doSize(swigCPtr, this);
  }

}
