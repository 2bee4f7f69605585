/*
 * Wraps a native vector of NLEVideoEffect handles as a random-access Java List whose every read
 * and write is a call into NLEEditorJniJNI. The wrapper keeps only the native address and an
 * ownership flag. The constructors that create a vector natively take ownership, and delete
 * releases it and zeroes the address. Structural changes made through add and remove increment
 * modCount for AbstractList's fail-fast iterators.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoEffectSPtr extends AbstractList<NLEVideoEffect> implements RandomAccess {
  /**
   * Native address of the vector. It is passed to every native call and set to zero by delete,
   * after which calls hand the native side a zero address.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VecNLEVideoEffectSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so native calls accept an absent vector without a separate
   * null check.
   */
  public static long getCPtr(VecNLEVideoEffectSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    // Gives the collector a path to delete, so an owned vector that was never deleted explicitly
    // is still released.
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEVideoEffectSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing false leaves the native vector for another holder to free; delete then only drops the
   * address.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLEVideoEffect e) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doAdd__SWIG_0(swigCPtr, this, NLEVideoEffect.getCPtr(e), e);
  }

 private void doAdd(int index, NLEVideoEffect e) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEVideoEffect.getCPtr(e), e);
  }

  private NLEVideoEffect doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doRemove(swigCPtr, this, index);
      return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private NLEVideoEffect doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doGet(swigCPtr, this, index);
      return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private NLEVideoEffect doSet(int index, NLEVideoEffect e) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doSet(swigCPtr, this, index, NLEVideoEffect.getCPtr(e), e);
      return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public VecNLEVideoEffectSPtr() {
    // The freshly created native vector belongs to this wrapper, hence ownership true.
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtr__SWIG_0(), true);
  }

  public VecNLEVideoEffectSPtr(VecNLEVideoEffectSPtr x) {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtr__SWIG_1(VecNLEVideoEffectSPtr.getCPtr(x), x), true);
  }

  public VecNLEVideoEffectSPtr(NLEVideoEffect[] initialElements) {
      this();
      reserve(initialElements.length);
      for (NLEVideoEffect e : initialElements)
          add(e);
  }

  public VecNLEVideoEffectSPtr(Iterable<NLEVideoEffect> list) {
      this();
      // An Iterable has no size up front, so elements are appended one at a time without a
      // reserve.
      for (NLEVideoEffect e : list)
          add(e);
  }

  public VecNLEVideoEffectSPtr(int capacity, NLEVideoEffect ve) {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtr__SWIG_2(capacity, NLEVideoEffect.getCPtr(ve), ve), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_clear(swigCPtr, this);
  }

  public NLEVideoEffect get(int index) {
    return doGet(index);
  }

  public NLEVideoEffect set(int index, NLEVideoEffect element) {
    return doSet(index, element);
  }

  /**
   * Always returns true, since an append to the native vector never leaves the list unchanged.
   */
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

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
