/*
 * Lets Java code treat a native vector of NLETrack handles as an ordinary List: size, get, set,
 * add, remove and removeRange are all answered by NLEEditorJniJNI calls that take the stored
 * address and this wrapper. RandomAccess is declared because every element is reached by index
 * through a native call. The native vector lives until delete runs with ownership set, either
 * called directly or from finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSPtr extends AbstractList<NLETrack> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * True for vectors built by the no-argument, copy, array, Iterable and fill constructors; the
   * (long, boolean) constructor takes the ownership its caller passes in.
   */
  private transient boolean swigCMemOwn;

  public VecNLETrackSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLETrackSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address means the vector is already released, so repeated delete calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETrackSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLETrackSPtr() {
    this(NLEEditorJniJNI.new_VecNLETrackSPtr__SWIG_0(), true);
  }

  public VecNLETrackSPtr(VecNLETrackSPtr other) {
    this(NLEEditorJniJNI.new_VecNLETrackSPtr__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETrackSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETrackSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSPtr_clear(swigCPtr, this);
  }

  public VecNLETrackSPtr(NLETrack[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLETrack element : initialElements) {
      add(element);
    }
  }

  public VecNLETrackSPtr(Iterable<NLETrack> initialElements) {
    this();
    // Each element goes through add, so modCount rises once per element during construction.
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
    modCount++;
    doAdd(index, e);
  }

  public NLETrack remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    // Indices pass straight to the native side; AbstractList.subList(from, to).clear() also
    // arrives here.
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLETrackSPtr(int count, NLETrack value) {
    this(NLEEditorJniJNI.new_VecNLETrackSPtr__SWIG_2(count, NLETrack.getCPtr(value), value), true);
  }

  private NLETrack doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doGet(swigCPtr, this, index);
    // Returned tracks are new owning wrappers, not cached ones, so comparing two get results with
    // == is false even for the same index.
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private NLETrack doSet(int index, NLETrack e) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doSet(swigCPtr, this, index, NLETrack.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private void doAdd(NLETrack e) {
    // A null track is sent as address 0 along with the null object.
    NLEEditorJniJNI.VecNLETrackSPtr_doAdd__SWIG_0(swigCPtr, this, NLETrack.getCPtr(e), e);
  }

  private void doAdd(int index, NLETrack e) {
    NLEEditorJniJNI.VecNLETrackSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLETrack.getCPtr(e), e);
  }

  private NLETrack doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETrackSPtr_doSize(swigCPtr, this);
  }

}
