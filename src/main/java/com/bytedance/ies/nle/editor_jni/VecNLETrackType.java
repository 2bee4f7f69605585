/*
 * Exposes a native vector of track-type values as a random-access java.util.List of NLETrackType.
 * Elements cross the JNI boundary as plain ints, using swigValue() on the way in and
 * NLETrackType.swigToEnum on the way out, so there are no element wrappers to own or free. The
 * vector itself is reached through swigCPtr, and whether delete or finalize frees it depends on
 * swigCMemOwn. Adds and removals increment modCount so that AbstractList iterators can detect
 * concurrent structural changes.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackType extends AbstractList<NLETrackType> implements RandomAccess {
  /**
   * Address of the native vector; 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper is responsible for freeing the native vector.
   */
  private transient boolean swigCMemOwn;

  public VecNLETrackType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLETrackType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Skips everything once the address has been zeroed, which makes repeated deletes harmless.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETrackType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    // Lets other code take over or give back responsibility for freeing the vector.
    swigCMemOwn = own;
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackType_clear(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETrackType_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETrackType_capacity(swigCPtr, this);
  }

  public VecNLETrackType() {
    this(NLEEditorJniJNI.new_VecNLETrackType__SWIG_0(), true);
  }

  public VecNLETrackType(VecNLETrackType other) {
    this(NLEEditorJniJNI.new_VecNLETrackType__SWIG_1(VecNLETrackType.getCPtr(other), other), true);
  }

  public VecNLETrackType(int size, NLETrackType value) {
    // The fill value is passed as its int code; a null value throws NullPointerException before
    // any native call.
    this(NLEEditorJniJNI.new_VecNLETrackType__SWIG_2(size, value.swigValue()), true);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackType_isEmpty(swigCPtr, this);
  }

  private void doAdd(NLETrackType x) {
    // Converts the enum to its int code, so adding null fails in Java with NullPointerException.
    NLEEditorJniJNI.VecNLETrackType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
  }

  public VecNLETrackType(Iterable<NLETrackType> iterable) {
    this();
    for (NLETrackType element : iterable) {
      add(element);
    }
  }

  public VecNLETrackType(NLETrackType[] initialElements) {
    this();
    // Sizes the native storage for the whole array before the adds; for example, 4 values give
    // reserve(4) followed by four adds.
    reserve(initialElements.length);

    for (NLETrackType element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, NLETrackType x) {
    NLEEditorJniJNI.VecNLETrackType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
  }

  private NLETrackType doRemove(int index) {
    // The native side returns the removed int code, which swigToEnum maps back to an NLETrackType.
    return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doRemove(swigCPtr, this, index));
  }

  private NLETrackType doGet(int index) {
    return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doGet(swigCPtr, this, index));
  }

  private NLETrackType doSet(int index, NLETrackType val) {
    // Returns the previous value, converted from its int code.
    return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doSet(swigCPtr, this, index, val.swigValue()));
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETrackType_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public boolean add(NLETrackType e) {
    // Structural change: the count moves before the native insert.
    ++modCount;
    doAdd(e);
    return true;
  }

  public NLETrackType remove(int index) {
    ++modCount;
    return doRemove(index);
  }

  public NLETrackType get(int index) {
    return doGet(index);
  }

  public NLETrackType set(int index, NLETrackType e) {
    // Not structural, so modCount is left unchanged.
    return doSet(index, e);
  }

  public void add(int index, NLETrackType e) {
    ++modCount;
    doAdd(index, e);
  }

  public int size() {
    return doSize();
  }

  public void removeRange(int fromIndex, int toIndex) {
    // AbstractList's subList clearing lands here, hence the count update.
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

}
