/*
 * Presents the Const variant of the NLEChromaChannel vector as a java.util.List, forwarding every
 * operation together with its long handle to the VecNLEChromaChannelSPtrConst methods of
 * NLEEditorJniJNI. Besides the handle, only an ownership flag is kept, and together they make
 * delete() release the list at most once, whether it is called directly or through finalize.
 * Structural calls bump modCount, while set does not. Reads wrap each returned handle in a fresh
 * NLEChromaChannel, and handle 0 comes back as null.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEChromaChannelSPtrConst extends AbstractList<NLEChromaChannel> implements RandomAccess {
  /**
   * Handle of the underlying list, shared with other code through getCPtr; 0 after delete().
   */
  private transient long swigCPtr;
  /**
   * Controls whether delete() frees the list or only forgets the handle.
   */
  private transient boolean swigCMemOwn;

  public VecNLEChromaChannelSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass an absent vector as handle 0.
   */
  public static long getCPtr(VecNLEChromaChannelSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the flag drops before the release call and the handle becomes 0
   * after it, so concurrent or repeated calls release once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEChromaChannelSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Replaces in place, so modCount stays unchanged and open iterators keep working.
   */
  @Override
  public NLEChromaChannel set(int index, NLEChromaChannel e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, NLEChromaChannel e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * Bumped before removal so that iterators notice the structural change.
   */
  @Override
  public NLEChromaChannel remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public NLEChromaChannel get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  public VecNLEChromaChannelSPtrConst(NLEChromaChannel[] initialElements) {
    this();
    // Reserving the array length first sizes the list for the adds that follow.
    reserve(initialElements.length);

    for (NLEChromaChannel element : initialElements) {
      add(element);
    }
  }

  /**
   * The Iterable's size is unknown, so no reserve is done before the adds.
   */
  public VecNLEChromaChannelSPtrConst(Iterable<NLEChromaChannel> initialElements) {
    this();
    for (NLEChromaChannel element : initialElements) {
      add(element);
    }
  }

  @Override
  public boolean add(NLEChromaChannel e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_clear(swigCPtr, this);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_isEmpty(swigCPtr, this);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * Creates an empty list and owns it, so delete() or finalize will release it.
   */
  public VecNLEChromaChannelSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtrConst__SWIG_0(), true);
  }

  /**
   * Copies other into a new owned list; a null other is passed as handle 0.
   */
  public VecNLEChromaChannelSPtrConst(VecNLEChromaChannelSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtrConst__SWIG_1(VecNLEChromaChannelSPtrConst.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_reserve(swigCPtr, this, n);
  }

  public VecNLEChromaChannelSPtrConst(int count, NLEChromaChannel value) {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtrConst__SWIG_2(count, NLEChromaChannel.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLEChromaChannel e) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEChromaChannel.getCPtr(e), e);
  }

  private void doAdd(int index, NLEChromaChannel e) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEChromaChannel.getCPtr(e), e);
  }

  /**
   * A zero handle maps to null; any other handle is returned in a new owning wrapper.
   */
  private NLEChromaChannel doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private NLEChromaChannel doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private NLEChromaChannel doSet(int index, NLEChromaChannel value) {
    // Returns the previous element, built as a new wrapper from the returned handle, or null when
    // that handle is 0.
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doSet(swigCPtr, this, index, NLEChromaChannel.getCPtr(value), value);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
