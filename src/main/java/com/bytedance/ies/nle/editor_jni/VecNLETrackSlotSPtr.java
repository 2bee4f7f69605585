/*
 * Presents a native vector of NLETrackSlot handles as a random-access java.util.List. Each list
 * operation passes the stored address swigCPtr, together with this, to a static method on
 * NLEEditorJniJNI. Elements go in as addresses taken from NLETrackSlot.getCPtr and come back
 * wrapped in new NLETrackSlot objects. The swigCMemOwn flag decides whether delete, which finalize
 * also calls, frees the native vector. After delete the address is 0, and any later call hands 0
 * to native code. Structural changes bump modCount so that AbstractList iterators can notice them.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSlotSPtr extends AbstractList<NLETrackSlot> implements RandomAccess {
  /**
   * Address of the native vector; 0 means there is no vector or it has already been released.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector; when false, delete only forgets the address.
   */
  private transient boolean swigCMemOwn;

  public VecNLETrackSlotSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLETrackSlotSPtr obj) {
    // A null wrapper maps to address 0, so callers can pass the result straight to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The address is zeroed at the end, so a second call, whether from user code or from finalize,
    // does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETrackSlotSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    // Passing false hands ownership elsewhere, so delete will no longer free the native vector.
    swigCMemOwn = own;
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_clear(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtr_capacity(swigCPtr, this);
  }

  public VecNLETrackSlotSPtr() {
    // Creates a fresh, empty native vector that this wrapper owns.
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtr__SWIG_0(), true);
  }

  public VecNLETrackSlotSPtr(VecNLETrackSlotSPtr other) {
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtr__SWIG_1(VecNLETrackSlotSPtr.getCPtr(other), other), true);
  }

  public VecNLETrackSlotSPtr(int size, NLETrackSlot value) {
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtr__SWIG_2(size, NLETrackSlot.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtr_isEmpty(swigCPtr, this);
  }

  private void doAdd(NLETrackSlot x) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doAdd__SWIG_0(swigCPtr, this, NLETrackSlot.getCPtr(x), x);
  }

  public VecNLETrackSlotSPtr(Iterable<NLETrackSlot> iterable) {
    this();
    for (NLETrackSlot element : iterable) {
      add(element);
    }
  }

  public VecNLETrackSlotSPtr(NLETrackSlot[] initialElements) {
    this();
    // Requests room for the whole array first; a 3-element array gets reserve(3) and then three
    // add calls.
    reserve(initialElements.length);

    for (NLETrackSlot element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, NLETrackSlot x) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLETrackSlot.getCPtr(x), x);
  }

  private NLETrackSlot doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doRemove(swigCPtr, this, index);
    // The new wrapper owns the returned handle, and an address of 0 becomes null.
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private NLETrackSlot doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private NLETrackSlot doSet(int index, NLETrackSlot val) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doSet(swigCPtr, this, index, NLETrackSlot.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtr_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public boolean add(NLETrackSlot e) {
    // Counted before the native call so that iterators and sublists see the change.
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
    // Replacing an element is not a structural change, so modCount stays the same, as the List
    // contract requires.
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
    // AbstractList routes subList(...).clear() here, so this count lets other open iterators fail
    // fast.
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

}
