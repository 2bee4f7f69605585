/*
 * Presents a native vector of NLEFilter handles as a java.util.List. Each list operation passes
 * the stored native address, together with this object, to a static method on NLEEditorJniJNI. The
 * (long, boolean) constructor sets the address and the ownership flag; every other constructor
 * creates a new native vector and marks it as owned. delete, whether called directly or from
 * finalize, frees the native vector only when it is owned, then zeroes the address. Calls that
 * change the size increment the inherited modCount, so AbstractList iterators can detect a change
 * made during iteration.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEFilterSPtrConst extends AbstractList<NLEFilter> implements RandomAccess {
  /**
   * Address of the native vector; zero means there is none or it has already been released.
   */
  private transient long swigCPtr;
  /**
   * When true, delete must free the native vector; when false, the vector is only borrowed.
   */
  private transient boolean swigCMemOwn;
  
  public VecNLEFilterSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VecNLEFilterSPtrConst obj) {
    // A null wrapper maps to the zero address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  public void finalize() {
    // Lets garbage collection free an owned vector if delete was never called.
    delete();
  }
  
  public synchronized void delete() {
    // Repeated calls are harmless: once the address is zero, later calls do nothing. A borrowed
    // vector is dropped here without being freed.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so the free cannot run a second time for
        // this object.
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEFilterSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public VecNLEFilterSPtrConst(Iterable<NLEFilter> list) {
    this();
    for (NLEFilter e : list)
      add(e);
  }
  
  public VecNLEFilterSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtrConst__SWIG_0(), true);
  }
  
  public VecNLEFilterSPtrConst(VecNLEFilterSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtrConst__SWIG_1(VecNLEFilterSPtrConst.getCPtr(other), other), true);
  }
  
  public VecNLEFilterSPtrConst(int count, NLEFilter value) {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtrConst__SWIG_2(count, NLEFilter.getCPtr(value), value), true);
  }
  
  private void doAdd(int index, NLEFilter element) {
      NLEEditorJniJNI.VecNLEFilterSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEFilter.getCPtr(element), element);
  }
  
  private NLEFilter doGet(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doGet(swigCPtr, this, index);
      // The returned address is wrapped as owned (true), so each get produces a new NLEFilter
      // object; a zero address becomes null.
      return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }
  
  private NLEFilter doRemove(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doRemove(swigCPtr, this, index);
      return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VecNLEFilterSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLEFilter doSet(int index, NLEFilter element) {
      long cPtr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doSet(swigCPtr, this, index, NLEFilter.getCPtr(element), element);
      return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }
  
  private int doSize() {
      return NLEEditorJniJNI.VecNLEFilterSPtrConst_doSize(swigCPtr, this);
  }
  
  public long capacity() {
    return NLEEditorJniJNI.VecNLEFilterSPtrConst_capacity(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_clear(swigCPtr, this);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEFilterSPtrConst_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_reserve(swigCPtr, this, n);
  }
  
  public boolean add(NLEFilter element) {
    ++modCount;
    doAdd(element);
    return true;
  }
  
  public NLEFilter remove(int index) {
    ++modCount;
    return doRemove(index);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public NLEFilter get(int index) {
    return doGet(index);
  }
  
  public NLEFilter set(int index, NLEFilter element) {
    // Replacing an element keeps the size the same, so modCount is not touched.
    return doSet(index, element);
  }
  
  public void add(int index, NLEFilter element) {
    ++modCount;
    doAdd(index, element);
  }
  
  public int size() {
    return doSize();
  }
  
  private void doAdd(NLEFilter element) {
      NLEEditorJniJNI.VecNLEFilterSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEFilter.getCPtr(element), element);
  }
  
  public VecNLEFilterSPtrConst(NLEFilter[] initial) {
    this();
    // The native buffer is sized once before the loop. For example, a 4-element array reserves 4,
    // then calls add four times, which leaves modCount at 4.
    reserve(initial.length);
    for (NLEFilter e : initial)
      add(e);
  }
  
}
