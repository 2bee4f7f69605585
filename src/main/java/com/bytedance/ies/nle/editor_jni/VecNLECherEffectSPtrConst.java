/*
 * Offers the same List view as the non-Const vector, but over the VecNLECherEffectSPtrConst family
 * of NLEEditorJniJNI methods. The long handle is the only state, and size, get, set, add and
 * remove are each answered by passing it on. add, remove and removeRange bump modCount so that
 * AbstractList iterators fail fast after structural changes. Ownership, decided at construction,
 * controls whether delete() or finalize frees the handle, and each element read is handed back as
 * a newly built NLECherEffect wrapper.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLECherEffectSPtrConst extends AbstractList<NLECherEffect> implements RandomAccess {
  /**
   * Handle of the underlying list; 0 means it has been released or detached by delete().
   */
  private transient long swigCPtr;
  /**
   * Set by the public constructors that create a new list, so only those instances release it.
   */
  private transient boolean swigCMemOwn;

  public VecNLECherEffectSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrapper methods pass this vector by handle; a null vector yields 0.
   */
  public static long getCPtr(VecNLECherEffectSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection trigger the same single release that delete() performs.
   */
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete racing with finalization cannot release the handle
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLECherEffectSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * No modCount change here, since set is not a structural modification.
   */
  @Override
  public NLECherEffect set(int index, NLECherEffect e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, NLECherEffect e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public NLECherEffect remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public NLECherEffect get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  public VecNLECherEffectSPtrConst(NLECherEffect[] initialElements) {
    this();
    // The array length is reserved first, and the adds below then fill the list in array order.
    reserve(initialElements.length);

    for (NLECherEffect element : initialElements) {
      add(element);
    }
  }

  /**
   * An Iterable gives no size up front, so nothing is reserved and elements are appended one by
   * one.
   */
  public VecNLECherEffectSPtrConst(Iterable<NLECherEffect> initialElements) {
    this();
    for (NLECherEffect element : initialElements) {
      add(element);
    }
  }

  @Override
  public boolean add(NLECherEffect e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_clear(swigCPtr, this);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLECherEffectSPtrConst_isEmpty(swigCPtr, this);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public VecNLECherEffectSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtrConst__SWIG_0(), true);
  }

  /**
   * The new list takes ownership of its own handle; getCPtr turns a null other into 0.
   */
  public VecNLECherEffectSPtrConst(VecNLECherEffectSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtrConst__SWIG_1(VecNLECherEffectSPtrConst.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLECherEffectSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_reserve(swigCPtr, this, n);
  }

  public VecNLECherEffectSPtrConst(int count, NLECherEffect value) {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtrConst__SWIG_2(count, NLECherEffect.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLECherEffectSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLECherEffect e) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLECherEffect.getCPtr(e), e);
  }

  private void doAdd(int index, NLECherEffect e) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLECherEffect.getCPtr(e), e);
  }

  private NLECherEffect doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private NLECherEffect doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doGet(swigCPtr, this, index);
    // Handle 0 maps to null; otherwise each call builds a new owning wrapper, so identity checks
    // between reads fail even for the same index.
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private NLECherEffect doSet(int index, NLECherEffect value) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doSet(swigCPtr, this, index, NLECherEffect.getCPtr(value), value);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
