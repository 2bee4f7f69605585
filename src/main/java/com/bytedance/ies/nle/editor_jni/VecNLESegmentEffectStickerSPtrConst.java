/*
 * Exposes a native container of NLESegmentEffectSticker handles as a Java List, so AbstractList's
 * inherited iteration, indexOf and equals run on the overridden get, set, add, remove and size.
 * Each of those, like capacity, reserve, isEmpty and clear, passes the held address swigCPtr to a
 * static NLEEditorJniJNI method, and returned element addresses are wrapped in new
 * NLESegmentEffectSticker objects. Whether delete, called directly or by finalize, frees the
 * container depends on swigCMemOwn; afterwards the address is zero.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLESegmentEffectStickerSPtrConst extends AbstractList<NLESegmentEffectSticker> implements RandomAccess {
  /**
   * Address of the native container; zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native container in delete.
   */
  private transient boolean swigCMemOwn;
  public VecNLESegmentEffectStickerSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Reserves room for every element first, then appends them in array order; a 3-element array
   * gives reserve(3) followed by three add calls, leaving size 3.
   */
  public VecNLESegmentEffectStickerSPtrConst(NLESegmentEffectSticker[] initialElements) {
    this();
    reserve(initialElements.length);
    for (NLESegmentEffectSticker element : initialElements)
      add(element);
  }

  /**
   * No reserve happens here because the count is not known before iterating.
   */
  public VecNLESegmentEffectStickerSPtrConst(Iterable<NLESegmentEffectSticker> collection) {
    this();
    for (NLESegmentEffectSticker element : collection)
      add(element);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public static long getCPtr(VecNLESegmentEffectStickerSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so a direct call and the finalizer cannot both free the container; clearing the
   * flag before the native free makes any later call a no-op, and the address is zeroed even when
   * the memory is owned elsewhere.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLESegmentEffectStickerSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
delete();
  }

  private void doAdd(NLESegmentEffectSticker x) {
    // Passing this next to swigCPtr keeps the wrapper reachable, so it cannot be finalized and
    // free the container while the native call runs.
    NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLESegmentEffectSticker.getCPtr(x), x);
  }

  private void doAdd(int index, NLESegmentEffectSticker x) {
    NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLESegmentEffectSticker.getCPtr(x), x);
  }

  private NLESegmentEffectSticker doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doRemove(swigCPtr, this, index);
    // A zero address becomes null; otherwise a new owning wrapper is made, so two gets at the same
    // index return distinct Java objects.
    return (cPtr == 0) ? null : new NLESegmentEffectSticker(cPtr, true);
  }

  private NLESegmentEffectSticker doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLESegmentEffectSticker(cPtr, true);
  }

  private NLESegmentEffectSticker doSet(int index, NLESegmentEffectSticker val) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doSet(swigCPtr, this, index, NLESegmentEffectSticker.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLESegmentEffectSticker(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public VecNLESegmentEffectStickerSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLESegmentEffectStickerSPtrConst__SWIG_0(), true);
  }

  public VecNLESegmentEffectStickerSPtrConst(VecNLESegmentEffectStickerSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLESegmentEffectStickerSPtrConst__SWIG_1(VecNLESegmentEffectStickerSPtrConst.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_clear(swigCPtr, this);
  }

  public VecNLESegmentEffectStickerSPtrConst(int count, NLESegmentEffectSticker value) {
    this(NLEEditorJniJNI.new_VecNLESegmentEffectStickerSPtrConst__SWIG_2(count, NLESegmentEffectSticker.getCPtr(value), value), true);
  }

  @Override
  public NLESegmentEffectSticker get(int index) {
    return doGet(index);
  }

  @Override
  public NLESegmentEffectSticker set(int index, NLESegmentEffectSticker e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(NLESegmentEffectSticker e) {
    // Bumping modCount before the native append makes an AbstractList iterator opened earlier fail
    // with ConcurrentModificationException; set leaves it alone because the size does not change.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, NLESegmentEffectSticker e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public NLESegmentEffectSticker remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

}
