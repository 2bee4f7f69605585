/*
 * Wraps a native list of NLEMask elements as a java.util.List through its own NLEEditorJniJNI
 * routines, all keyed by the handle in swigCPtr. It holds the same element type as VecNLEMaskSPtr,
 * but the two classes are separate types and call different native functions. Indexed operations
 * return new owning NLEMask wrappers, or null for a 0 handle. Structural changes raise modCount so
 * AbstractList iterators can detect them. The native list is released through delete(), called
 * directly or by finalize(), and only while this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMaskSPtrConst extends AbstractList<NLEMask> implements RandomAccess {
  /**
   * 0 means no native list is attached.
   */
  private transient long swigCPtr;
  /**
   * When false, delete drops the handle without freeing it.
   */
  private transient boolean swigCMemOwn;

  /**
   * No copy is made; the wrapper refers to the given native list.
   */
  public VecNLEMaskSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null is reported as 0, the same value that a deleted wrapper returns.
   */
  public static long getCPtr(VecNLEMaskSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Once the handle is 0, every further call returns at once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership goes false before the free, so a repeat call cannot free the list twice.
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEMaskSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Set false when native code takes ownership of this list, so finalize no longer frees it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLEMaskSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEMaskSPtrConst__SWIG_0(), true);
  }

  public VecNLEMaskSPtrConst(VecNLEMaskSPtrConst other) {
    // other travels with its handle so it stays reachable during the native copy. The result is
    // owned here.
    this(NLEEditorJniJNI.new_VecNLEMaskSPtrConst__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEMaskSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEMaskSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_clear(swigCPtr, this);
  }

  public VecNLEMaskSPtrConst(NLEMask[] initialElements) {
    this();
    // Capacity for the whole array is requested once. Five elements mean reserve(5) and five add
    // calls.
    reserve(initialElements.length);

    for (NLEMask element : initialElements) {
      add(element);
    }
  }

  public VecNLEMaskSPtrConst(Iterable<NLEMask> initialElements) {
    // Iteration order is kept. No reserve is made because an Iterable's length is unknown.
    this();
    for (NLEMask element : initialElements) {
      add(element);
    }
  }

  public NLEMask get(int index) {
    return doGet(index);
  }

  public NLEMask set(int index, NLEMask e) {
    return doSet(index, e);
  }

  public boolean add(NLEMask e) {
    // Lets AbstractList iterators fail fast after an append.
    modCount++;
    doAdd(e);
    // Always true, per the List.add contract for an accepted element.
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

  public void removeRange(int fromIndex, int toIndex) {
    // AbstractList's subList(2, 4).clear() passes 2 and 4 here.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLEMaskSPtrConst(int count, NLEMask value) {
    // A null value is sent as handle 0. The new native list belongs to this wrapper.
    this(NLEEditorJniJNI.new_VecNLEMaskSPtrConst__SWIG_2(count, NLEMask.getCPtr(value), value), true);
  }

  private NLEMask doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtrConst_doGet(swigCPtr, this, index);
    // A new owning wrapper is made on every call. A 0 handle gives null.
    return (cPtr == 0) ? null : new NLEMask(cPtr, true);
  }

  private NLEMask doSet(int index, NLEMask e) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtrConst_doSet(swigCPtr, this, index, NLEMask.getCPtr(e), e);
    // Mapped as in doGet.
    return (cPtr == 0) ? null : new NLEMask(cPtr, true);
  }

  private void doAdd(NLEMask e) {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEMask.getCPtr(e), e);
  }

  private void doAdd(int index, NLEMask e) {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEMask.getCPtr(e), e);
  }

  private NLEMask doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEMask(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    // Queried natively on every call and never cached.
    return NLEEditorJniJNI.VecNLEMaskSPtrConst_doSize(swigCPtr, this);
  }

}
