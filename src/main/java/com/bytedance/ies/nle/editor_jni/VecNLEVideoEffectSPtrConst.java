/*
 * Exposes a native vector of NLEVideoEffect handles as a Java List, with every element access
 * forwarded to NLEEditorJniJNI using the stored address. Element handles coming back from get, set
 * and remove are wrapped in fresh NLEVideoEffect objects, or become null when the handle is zero.
 * Lifetime hangs on the ownership flag: delete frees the vector only while owned, then clears the
 * address so later deletes do nothing.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoEffectSPtrConst extends AbstractList<NLEVideoEffect> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VecNLEVideoEffectSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 when given null, which lets the copy constructor and native calls take an absent
   * vector.
   */
  public static long getCPtr(VecNLEVideoEffectSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete racing with finalize cannot both reach the native
   * free.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEVideoEffectSPtrConst(swigCPtr);
      }
      // Zeroed whether or not the vector was owned, making any later delete a no-op.
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLEVideoEffect e) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEVideoEffect.getCPtr(e), e);
  }

 private void doAdd(int index, NLEVideoEffect e) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEVideoEffect.getCPtr(e), e);
  }

  private NLEVideoEffect doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doRemove(swigCPtr, this, index);
      return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private NLEVideoEffect doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doGet(swigCPtr, this, index);
      // Each call builds a new wrapper object, so two get calls at the same index return distinct
      // Java objects.
      return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private NLEVideoEffect doSet(int index, NLEVideoEffect e) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doSet(swigCPtr, this, index, NLEVideoEffect.getCPtr(e), e);
      return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public VecNLEVideoEffectSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtrConst__SWIG_0(), true);
  }

  public VecNLEVideoEffectSPtrConst(VecNLEVideoEffectSPtrConst x) {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtrConst__SWIG_1(VecNLEVideoEffectSPtrConst.getCPtr(x), x), true);
  }

  public VecNLEVideoEffectSPtrConst(NLEVideoEffect[] initialElements) {
      this();
      // Sizes native storage for the array's length before the appends, instead of growing while
      // elements are added.
      reserve(initialElements.length);
      for (NLEVideoEffect e : initialElements)
          add(e);
  }

  public VecNLEVideoEffectSPtrConst(Iterable<NLEVideoEffect> list) {
      this();
      for (NLEVideoEffect e : list)
          add(e);
  }

  public VecNLEVideoEffectSPtrConst(int capacity, NLEVideoEffect ve) {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtrConst__SWIG_2(capacity, NLEVideoEffect.getCPtr(ve), ve), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_reserve(swigCPtr, this, n);
  }

  /**
   * Asks the native side directly rather than comparing size with zero.
   */
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_clear(swigCPtr, this);
  }

  public NLEVideoEffect get(int index) {
    return doGet(index);
  }

  public NLEVideoEffect set(int index, NLEVideoEffect element) {
    return doSet(index, element);
  }

  public boolean add(NLEVideoEffect e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEVideoEffect e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEVideoEffect remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Counts as one structural change however many elements fall in the range.
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
