/*
 * Maps a native vector of NLETrack handles onto AbstractList and offers the same mutating
 * operations as any other vector wrapper, including add, set and clear. Each List operation calls
 * a private do* helper or NLEEditorJniJNI directly, passing swigCPtr and this; addresses returned
 * for elements become new NLETrack wrappers, or null when 0. delete frees the native vector only
 * when swigCMemOwn is true, and it is reached both by explicit calls and by finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSPtrConst extends AbstractList<NLETrack> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * The address is stored as given; no native call happens in this constructor.
   */
  public VecNLETrackSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLETrackSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * finalize only runs delete, so a vector left undeleted is freed whenever the collector reaches
   * this wrapper, provided it owns the vector.
   */
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETrackSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLETrackSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLETrackSPtrConst__SWIG_0(), true);
  }

  public VecNLETrackSPtrConst(VecNLETrackSPtrConst other) {
    // Makes an owned native copy of other; passing other itself keeps it from being collected
    // before the native call returns.
    this(NLEEditorJniJNI.new_VecNLETrackSPtrConst__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETrackSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_reserve(swigCPtr, this, n);
  }

  /**
   * isEmpty and clear go straight to native calls instead of AbstractList's versions built on size
   * and removeRange.
   */
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSPtrConst_clear(swigCPtr, this);
  }

  public VecNLETrackSPtrConst(NLETrack[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLETrack element : initialElements) {
      add(element);
    }
  }

  public VecNLETrackSPtrConst(Iterable<NLETrack> initialElements) {
    this();
    for (NLETrack element : initialElements) {
      add(element);
    }
  }

  public NLETrack get(int index) {
    return doGet(index);
  }

  public NLETrack set(int index, NLETrack e) {
    return doSet(index, e);
  }

  public boolean add(NLETrack e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLETrack e) {
    // Counts as a structural change for iterators opened earlier.
    modCount++;
    doAdd(index, e);
  }

  public NLETrack remove(int index) {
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

  public VecNLETrackSPtrConst(int count, NLETrack value) {
    this(NLEEditorJniJNI.new_VecNLETrackSPtrConst__SWIG_2(count, NLETrack.getCPtr(value), value), true);
  }

  private NLETrack doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private NLETrack doSet(int index, NLETrack e) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doSet(swigCPtr, this, index, NLETrack.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private void doAdd(NLETrack e) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLETrack.getCPtr(e), e);
  }

  private void doAdd(int index, NLETrack e) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLETrack.getCPtr(e), e);
  }

  private NLETrack doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doRemove(swigCPtr, this, index);
    // Removal hands back the native result wrapped as an owning NLETrack, or null for address 0.
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    // The native count comes back already as an int.
    return NLEEditorJniJNI.VecNLETrackSPtrConst_doSize(swigCPtr, this);
  }

}
