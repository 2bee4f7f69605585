/*
 * Turns a native vector of NLEVideoAnimation handles into a random-access java.util.List. The
 * native vector's address lives in swigCPtr and is sent, along with this, on every call to the
 * matching NLEEditorJniJNI function. Animations are passed in as addresses from
 * NLEVideoAnimation.getCPtr, and results are wrapped in new owning NLEVideoAnimation objects, with
 * address 0 turned into null. The swigCMemOwn flag governs whether delete, also invoked by
 * finalize, releases the vector; once it has run, the address stays 0. Insertions and removals
 * update modCount for the fail-fast iterators inherited from AbstractList.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoAnimationSPtr extends AbstractList<NLEVideoAnimation> implements RandomAccess {
  /**
   * Native vector address; 0 means released or never set.
   */
  private transient long swigCPtr;
  /**
   * Whether delete must free the native vector; it is cleared before the free happens.
   */
  private transient boolean swigCMemOwn;

  public VecNLEVideoAnimationSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEVideoAnimationSPtr obj) {
    // Gives 0 for a null wrapper so native functions receive an empty address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address means nothing is left to release, so the method returns without calling
    // native code.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEVideoAnimationSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    // Setting false detaches ownership; the native vector then outlives this wrapper's delete.
    swigCMemOwn = own;
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_clear(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtr_capacity(swigCPtr, this);
  }

  public VecNLEVideoAnimationSPtr() {
    // Allocates an empty native vector and marks it as owned.
    this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtr__SWIG_0(), true);
  }

  public VecNLEVideoAnimationSPtr(VecNLEVideoAnimationSPtr other) {
    // Duplicates the native vector held by other; if other is null, address 0 is passed.
    this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtr__SWIG_1(VecNLEVideoAnimationSPtr.getCPtr(other), other), true);
  }

  public VecNLEVideoAnimationSPtr(int size, NLEVideoAnimation value) {
    this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtr__SWIG_2(size, NLEVideoAnimation.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtr_isEmpty(swigCPtr, this);
  }

  private void doAdd(NLEVideoAnimation x) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doAdd__SWIG_0(swigCPtr, this, NLEVideoAnimation.getCPtr(x), x);
  }

  public VecNLEVideoAnimationSPtr(Iterable<NLEVideoAnimation> iterable) {
    // The no-argument constructor runs first, so each element goes through the public add and its
    // modCount update.
    this();
    for (NLEVideoAnimation element : iterable) {
      add(element);
    }
  }

  public VecNLEVideoAnimationSPtr(NLEVideoAnimation[] initialElements) {
    this();
    // Reserves capacity equal to the array length before adding, so 5 animations give reserve(5)
    // and then five adds.
    reserve(initialElements.length);

    for (NLEVideoAnimation element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, NLEVideoAnimation x) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEVideoAnimation.getCPtr(x), x);
  }

  private NLEVideoAnimation doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doRemove(swigCPtr, this, index);
    // Hands ownership of the removed handle to the wrapper the caller receives.
    return (cPtr == 0) ? null : new NLEVideoAnimation(cPtr, true);
  }

  private NLEVideoAnimation doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doGet(swigCPtr, this, index);
    // Creates a fresh owning wrapper on every call; a zero address yields null.
    return (cPtr == 0) ? null : new NLEVideoAnimation(cPtr, true);
  }

  private NLEVideoAnimation doSet(int index, NLEVideoAnimation val) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doSet(swigCPtr, this, index, NLEVideoAnimation.getCPtr(val), val);
    // Returns the replaced element wrapped the same way as get.
    return (cPtr == 0) ? null : new NLEVideoAnimation(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public boolean add(NLEVideoAnimation e) {
    // Incremented ahead of the native append so that iterators detect the change.
    ++modCount;
    doAdd(e);
    return true;
  }

  public NLEVideoAnimation remove(int index) {
    ++modCount;
    return doRemove(index);
  }

  public NLEVideoAnimation get(int index) {
    return doGet(index);
  }

  public NLEVideoAnimation set(int index, NLEVideoAnimation e) {
    // Swapping one element keeps the size, so modCount is not touched.
    return doSet(index, e);
  }

  public void add(int index, NLEVideoAnimation e) {
    ++modCount;
    doAdd(index, e);
  }

  public int size() {
    return doSize();
  }

  public void removeRange(int fromIndex, int toIndex) {
    // AbstractList calls this for subList(...).clear(), so the structural change is counted here
    // too.
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

}
