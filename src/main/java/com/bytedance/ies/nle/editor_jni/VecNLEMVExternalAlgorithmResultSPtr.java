/*
 * Adapts a native vector of NLEMVExternalAlgorithmResult handles to the java.util.List API. The
 * wrapper holds only an address and an ownership flag, and every operation passes that address
 * with this object to NLEEditorJniJNI. The constructors that take no address allocate a new native
 * vector and set ownership to true; the (long, boolean) constructor adopts whatever it is given.
 * delete is the only place that frees native memory: it runs once per owned vector, and finalize
 * calls it as a fallback. Size-changing calls bump modCount for AbstractList's iterators.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMVExternalAlgorithmResultSPtr extends AbstractList<NLEMVExternalAlgorithmResult> implements RandomAccess {
  /**
   * Address of the wrapped vector; zero after delete or when none was supplied.
   */
  private transient long swigCPtr;
  /**
   * True only when this object is responsible for freeing the vector.
   */
  private transient boolean swigCMemOwn;
  
  public VecNLEMVExternalAlgorithmResultSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VecNLEMVExternalAlgorithmResultSPtr obj) {
    // Lets callers pass a possibly null wrapper; null becomes address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  public void finalize() {
    // Gives garbage collection a path to free an owned vector that was never deleted explicitly.
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Only reached for an owned vector; ownership has just been cleared, so this free cannot
        // happen twice.
        NLEEditorJniJNI.delete_VecNLEMVExternalAlgorithmResultSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean own) {
    // Lets other code move ownership in or out, which changes whether delete frees the vector.
    swigCMemOwn = own;
  }
  
  public VecNLEMVExternalAlgorithmResultSPtr(Iterable<NLEMVExternalAlgorithmResult> list) {
    this();
    for (NLEMVExternalAlgorithmResult e : list)
      add(e);
  }
  
  public VecNLEMVExternalAlgorithmResultSPtr() {
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_0(), true);
  }
  
  public VecNLEMVExternalAlgorithmResultSPtr(VecNLEMVExternalAlgorithmResultSPtr other) {
    // Copies the other's contents into a new owned vector, so later changes to one vector do not
    // affect the other.
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_1(VecNLEMVExternalAlgorithmResultSPtr.getCPtr(other), other), true);
  }
  
  public VecNLEMVExternalAlgorithmResultSPtr(int count, NLEMVExternalAlgorithmResult value) {
    // Fills a new owned vector with count copies of value.
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_2(count, NLEMVExternalAlgorithmResult.getCPtr(value), value), true);
  }
  
  private void doAdd(int index, NLEMVExternalAlgorithmResult element) {
      NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEMVExternalAlgorithmResult.getCPtr(element), element);
  }
  
  private NLEMVExternalAlgorithmResult doGet(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doGet(swigCPtr, this, index);
      // A new owning wrapper is created on every call, so two gets of the same index return
      // different Java objects; a zero address gives null.
      return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }
  
  private NLEMVExternalAlgorithmResult doRemove(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doRemove(swigCPtr, this, index);
      return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLEMVExternalAlgorithmResult doSet(int index, NLEMVExternalAlgorithmResult element) {
      long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doSet(swigCPtr, this, index, NLEMVExternalAlgorithmResult.getCPtr(element), element);
      // Returns the element previously at index, wrapped as a new owning object, or null for a
      // zero address.
      return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }
  
  private int doSize() {
      return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doSize(swigCPtr, this);
  }
  
  public long capacity() {
    // Capacity is reported as a long, while size() is an int.
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_capacity(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_clear(swigCPtr, this);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_reserve(swigCPtr, this, n);
  }
  
  public boolean add(NLEMVExternalAlgorithmResult element) {
    ++modCount;
    doAdd(element);
    return true;
  }
  
  public NLEMVExternalAlgorithmResult remove(int index) {
    ++modCount;
    return doRemove(index);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    // Counts as one structural change no matter how many elements the range covers.
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public NLEMVExternalAlgorithmResult get(int index) {
    return doGet(index);
  }
  
  public NLEMVExternalAlgorithmResult set(int index, NLEMVExternalAlgorithmResult element) {
    return doSet(index, element);
  }
  
  public void add(int index, NLEMVExternalAlgorithmResult element) {
    ++modCount;
    // Inserting shifts later elements, so it is treated as a structural change like the other
    // adds.
    doAdd(index, element);
  }
  
  public int size() {
    return doSize();
  }
  
  private void doAdd(NLEMVExternalAlgorithmResult element) {
      NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doAdd__SWIG_0(swigCPtr, this, NLEMVExternalAlgorithmResult.getCPtr(element), element);
  }
  
  public VecNLEMVExternalAlgorithmResultSPtr(NLEMVExternalAlgorithmResult[] initial) {
    this();
    // One reserve call before the loop; for example, a 3-element array reserves 3, then appends
    // all three.
    reserve(initial.length);
    for (NLEMVExternalAlgorithmResult e : initial)
      add(e);
  }
  
}
