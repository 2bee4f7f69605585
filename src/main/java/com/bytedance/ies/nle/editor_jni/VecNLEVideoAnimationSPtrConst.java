/*
 * Presents a native vector of NLEVideoAnimation handles as a Java List, forwarding each list
 * operation through NLEEditorJniJNI with the stored native address. AbstractList builds iteration,
 * search and equality on top of get and size. The add, remove and removeRange overrides bump
 * modCount so AbstractList's iterators notice structural changes. Whether the wrapper owns the
 * native vector is tracked by a flag, and delete, called directly or through finalize, frees the
 * vector at most once.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoAnimationSPtrConst extends AbstractList<NLEVideoAnimation> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector; instances made by the public constructors start out
   * owning it.
   */
  private transient boolean swigCMemOwn;

  public VecNLEVideoAnimationSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEVideoAnimationSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Ownership is cleared before the native free, so a second delete, such as finalize after
        // an explicit call, finds it false and never frees twice.
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEVideoAnimationSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLEVideoAnimation e) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEVideoAnimation.getCPtr(e), e);
  }

 private void doAdd(int index, NLEVideoAnimation e) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEVideoAnimation.getCPtr(e), e);
  }

  private NLEVideoAnimation doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doRemove(swigCPtr, this, index);
      // A zero handle from the native side becomes null rather than a wrapper around address zero.
      return (cPtr == 0) ? null : new NLEVideoAnimation(cPtr, true);
  }

  private NLEVideoAnimation doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doGet(swigCPtr, this, index);
      return (cPtr == 0) ? null : new NLEVideoAnimation(cPtr, true);
  }

  private NLEVideoAnimation doSet(int index, NLEVideoAnimation e) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doSet(swigCPtr, this, index, NLEVideoAnimation.getCPtr(e), e);
      return (cPtr == 0) ? null : new NLEVideoAnimation(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public VecNLEVideoAnimationSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtrConst__SWIG_0(), true);
  }

  public VecNLEVideoAnimationSPtrConst(VecNLEVideoAnimationSPtrConst x) {
    this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtrConst__SWIG_1(VecNLEVideoAnimationSPtrConst.getCPtr(x), x), true);
  }

  public VecNLEVideoAnimationSPtrConst(NLEVideoAnimation[] initialElements) {
      this();
      // Reserves room for the whole array before appending; a three-element array gives reserve(3)
      // then three add calls, leaving modCount at 3.
      reserve(initialElements.length);
      for (NLEVideoAnimation e : initialElements)
          add(e);
  }

  public VecNLEVideoAnimationSPtrConst(Iterable<NLEVideoAnimation> list) {
      this();
      for (NLEVideoAnimation e : list)
          add(e);
  }

  public VecNLEVideoAnimationSPtrConst(int capacity, NLEVideoAnimation ve) {
    this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtrConst__SWIG_2(capacity, NLEVideoAnimation.getCPtr(ve), ve), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_clear(swigCPtr, this);
  }

  public NLEVideoAnimation get(int index) {
    return doGet(index);
  }

  public NLEVideoAnimation set(int index, NLEVideoAnimation element) {
    return doSet(index, element);
  }

  public boolean add(NLEVideoAnimation e) {
    // Counted before the native append, so an iterator already open over this list fails fast on
    // its next step.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEVideoAnimation e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEVideoAnimation remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList's subList views route their clear through this method, so removing a range is a
   * single native call.
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
