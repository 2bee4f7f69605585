/*
 * Wraps a native vector of NLEMVExternalAlgorithmResult handles so it can be used as a
 * java.util.List. Its fields are a native address and an ownership flag; each method forwards the
 * address and this object to the matching NLEEditorJniJNI call. A vector made by the no-argument,
 * copy, count or collection constructors is owned and is freed by delete. One passed in through
 * the (long, boolean) constructor is freed only if that flag is true. delete clears the address
 * afterwards, so repeated or finalizer-driven calls do nothing more. add, remove and removeRange
 * increment modCount before touching native memory.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMVExternalAlgorithmResultSPtrConst extends AbstractList<NLEMVExternalAlgorithmResult> implements RandomAccess {
  /**
   * Native address; zero means no vector is held.
   */
  private transient long swigCPtr;
  /**
   * Tells delete whether the native vector is freed or only released from this wrapper.
   */
  private transient boolean swigCMemOwn;
  
  public VecNLEMVExternalAlgorithmResultSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VecNLEMVExternalAlgorithmResultSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  public void finalize() {
    // Lets garbage collection free the vector when delete was not called explicitly.
    delete();
  }
  
  public synchronized void delete() {
    // Guards against a second free: after the first delete the address is zero and the body is
    // skipped.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEMVExternalAlgorithmResultSPtrConst(swigCPtr);
      }
      // Cleared even for a borrowed vector, so this object stops using the address either way.
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public VecNLEMVExternalAlgorithmResultSPtrConst(Iterable<NLEMVExternalAlgorithmResult> list) {
    // Begins with an empty owned vector and adds the elements one at a time in iteration order.
    this();
    for (NLEMVExternalAlgorithmResult e : list)
      add(e);
  }
  
  public VecNLEMVExternalAlgorithmResultSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_0(), true);
  }
  
  public VecNLEMVExternalAlgorithmResultSPtrConst(VecNLEMVExternalAlgorithmResultSPtrConst other) {
    // Produces a separate owned copy of the other's elements; a null other is passed as address 0.
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_1(VecNLEMVExternalAlgorithmResultSPtrConst.getCPtr(other), other), true);
  }
  
  public VecNLEMVExternalAlgorithmResultSPtrConst(int count, NLEMVExternalAlgorithmResult value) {
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_2(count, NLEMVExternalAlgorithmResult.getCPtr(value), value), true);
  }
  
  private void doAdd(int index, NLEMVExternalAlgorithmResult element) {
      NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEMVExternalAlgorithmResult.getCPtr(element), element);
  }
  
  private NLEMVExternalAlgorithmResult doGet(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doGet(swigCPtr, this, index);
      // The result is wrapped as owned (true), so every get returns a new Java object; a zero
      // address yields null.
      return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }
  
  private NLEMVExternalAlgorithmResult doRemove(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doRemove(swigCPtr, this, index);
      // The element taken out is returned in a new owning wrapper, or as null for a zero address.
      return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLEMVExternalAlgorithmResult doSet(int index, NLEMVExternalAlgorithmResult element) {
      long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doSet(swigCPtr, this, index, NLEMVExternalAlgorithmResult.getCPtr(element), element);
      // Returns the replaced element as a new owning wrapper; modCount is not changed because the
      // size stays the same.
      return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }
  
  private int doSize() {
      return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doSize(swigCPtr, this);
  }
  
  public long capacity() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_capacity(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_clear(swigCPtr, this);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long n) {
    // Sizes the native buffer ahead of time; the array constructor relies on this to avoid
    // regrowth.
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_reserve(swigCPtr, this, n);
  }
  
  public boolean add(NLEMVExternalAlgorithmResult element) {
    // Incremented before the native call, so an iterator still open over this list sees the change
    // on its next step.
    ++modCount;
    doAdd(element);
    return true;
  }
  
  public NLEMVExternalAlgorithmResult remove(int index) {
    ++modCount;
    return doRemove(index);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    // Counts as a single modification however many elements lie between fromIndex and toIndex.
    doRemoveRange(fromIndex, toIndex);
  }
  
  public NLEMVExternalAlgorithmResult get(int index) {
    return doGet(index);
  }
  
  public NLEMVExternalAlgorithmResult set(int index, NLEMVExternalAlgorithmResult element) {
    // Unlike the add and remove methods, set leaves modCount unchanged.
    return doSet(index, element);
  }
  
  public void add(int index, NLEMVExternalAlgorithmResult element) {
    ++modCount;
    doAdd(index, element);
  }
  
  public int size() {
    return doSize();
  }
  
  private void doAdd(NLEMVExternalAlgorithmResult element) {
      NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEMVExternalAlgorithmResult.getCPtr(element), element);
  }
  
  public VecNLEMVExternalAlgorithmResultSPtrConst(NLEMVExternalAlgorithmResult[] initial) {
    this();
    // Reserves the array length before appending; for example, 5 elements give reserve(5), then
    // five add calls, raising modCount by 5.
    reserve(initial.length);
    for (NLEMVExternalAlgorithmResult e : initial)
      add(e);
  }
  
}
