/*
 * Wraps a second native vector of NLETrackSlot handles as a random-access java.util.List, using
 * its own set of NLEEditorJniJNI functions whose names carry the Const suffix. Every public
 * operation forwards swigCPtr and this to one of those functions. Track slots cross the boundary
 * as addresses and return as fresh NLETrackSlot wrappers, with a zero address read as null.
 * Freeing is controlled by swigCMemOwn and happens at most once, in delete or through finalize.
 * Adds and removals raise modCount for AbstractList's fail-fast checks.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSlotSPtrConst extends AbstractList<NLETrackSlot> implements RandomAccess {
  /**
   * Native address of the vector; it is set to 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete releases the native vector or just drops the reference to it.
   */
  private transient boolean swigCMemOwn;

  public VecNLETrackSlotSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLETrackSlotSPtrConst obj) {
    // Returns 0 for null, which is how an absent vector is passed to the native side.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and finalize cannot both reach the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the free, so the wrapper never frees the same address twice.
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETrackSlotSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_clear(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtrConst_capacity(swigCPtr, this);
  }

  public VecNLETrackSlotSPtrConst() {
    // The wrapper owns the empty native vector it creates here.
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtrConst__SWIG_0(), true);
  }

  public VecNLETrackSlotSPtrConst(VecNLETrackSlotSPtrConst other) {
    // Copies from the native vector behind other; a null other passes address 0.
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtrConst__SWIG_1(VecNLETrackSlotSPtrConst.getCPtr(other), other), true);
  }

  public VecNLETrackSlotSPtrConst(int size, NLETrackSlot value) {
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtrConst__SWIG_2(size, NLETrackSlot.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtrConst_isEmpty(swigCPtr, this);
  }

  private void doAdd(NLETrackSlot x) {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLETrackSlot.getCPtr(x), x);
  }

  public VecNLETrackSlotSPtrConst(Iterable<NLETrackSlot> iterable) {
    // Delegating to the no-argument constructor first gives the loop an owned, empty vector to
    // fill.
    this();
    for (NLETrackSlot element : iterable) {
      add(element);
    }
  }

  public VecNLETrackSlotSPtrConst(NLETrackSlot[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLETrackSlot element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, NLETrackSlot x) {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLETrackSlot.getCPtr(x), x);
  }

  private NLETrackSlot doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doRemove(swigCPtr, this, index);
    // Ownership of the removed handle passes to the returned wrapper.
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private NLETrackSlot doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doGet(swigCPtr, this, index);
    // Each call builds a new wrapper that owns its handle, so two gets at the same index return
    // distinct Java objects.
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private NLETrackSlot doSet(int index, NLETrackSlot val) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doSet(swigCPtr, this, index, NLETrackSlot.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public boolean add(NLETrackSlot e) {
    ++modCount;
    doAdd(e);
    return true;
  }

  public NLETrackSlot remove(int index) {
    ++modCount;
    return doRemove(index);
  }

  public NLETrackSlot get(int index) {
    return doGet(index);
  }

  public NLETrackSlot set(int index, NLETrackSlot e) {
    // Overwrites in place without touching modCount, because the list size does not change.
    return doSet(index, e);
  }

  public void add(int index, NLETrackSlot e) {
    ++modCount;
    doAdd(index, e);
  }

  public int size() {
    return doSize();
  }

  public void removeRange(int fromIndex, int toIndex) {
    // Reached from AbstractList's subList clearing, so the count is bumped here as well.
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

}
