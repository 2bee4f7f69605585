/*
 * Exposes a native vector of NLEKeyframeGraphValue entries through the java.util.List interface.
 * Every read and write is forwarded to a static method on NLEEditorJniJNI, which receives the held
 * native address and this object. Only the (long, boolean) constructor can adopt an existing
 * vector without owning it; every other constructor allocates a new one that this object owns.
 * delete releases owned memory exactly once and is also reached through finalize. Adds and
 * removals increment modCount, which is what AbstractList's fail-fast iterators check.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEKeyframeGraphValue extends AbstractList<NLEKeyframeGraphValue> implements RandomAccess {
  /**
   * Native address of the vector, or zero once it has been released.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector or merely forgets it.
   */
  private transient boolean swigCMemOwn;
  
  public VecNLEKeyframeGraphValue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VecNLEKeyframeGraphValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  public void finalize() {
    // Lets garbage collection free an owned vector that was never deleted explicitly.
    delete();
  }
  
  public synchronized void delete() {
    // Synchronized, so two threads cannot both pass this check and free the same vector.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEKeyframeGraphValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public VecNLEKeyframeGraphValue(Iterable<NLEKeyframeGraphValue> list) {
    // Starts from an empty owned vector and appends the elements in iteration order; an empty
    // iterable leaves the vector empty.
    this();
    for (NLEKeyframeGraphValue e : list)
      add(e);
  }
  
  public VecNLEKeyframeGraphValue() {
    this(NLEEditorJniJNI.new_VecNLEKeyframeGraphValue__SWIG_0(), true);
  }
  
  public VecNLEKeyframeGraphValue(VecNLEKeyframeGraphValue other) {
    // Builds a separate owned native vector from the other's address; a null other is passed as
    // address 0.
    this(NLEEditorJniJNI.new_VecNLEKeyframeGraphValue__SWIG_1(VecNLEKeyframeGraphValue.getCPtr(other), other), true);
  }
  
  public VecNLEKeyframeGraphValue(int count, NLEKeyframeGraphValue value) {
    // Creates an owned vector holding count copies of value.
    this(NLEEditorJniJNI.new_VecNLEKeyframeGraphValue__SWIG_2(count, NLEKeyframeGraphValue.getCPtr(value), value), true);
  }
  
  private void doAdd(int index, NLEKeyframeGraphValue element) {
      NLEEditorJniJNI.VecNLEKeyframeGraphValue_doAdd__SWIG_1(swigCPtr, this, index, NLEKeyframeGraphValue.getCPtr(element), element);
  }
  
  private NLEKeyframeGraphValue doGet(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEKeyframeGraphValue_doGet(swigCPtr, this, index);
      // Each call wraps the returned address in a new owning object; a zero address becomes null.
      return (cPtr == 0) ? null : new NLEKeyframeGraphValue(cPtr, true);
  }
  
  private NLEKeyframeGraphValue doRemove(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEKeyframeGraphValue_doRemove(swigCPtr, this, index);
      // The removed element is returned as a new owning wrapper, or as null for a zero address.
      return (cPtr == 0) ? null : new NLEKeyframeGraphValue(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VecNLEKeyframeGraphValue_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLEKeyframeGraphValue doSet(int index, NLEKeyframeGraphValue element) {
      long cPtr = NLEEditorJniJNI.VecNLEKeyframeGraphValue_doSet(swigCPtr, this, index, NLEKeyframeGraphValue.getCPtr(element), element);
      return (cPtr == 0) ? null : new NLEKeyframeGraphValue(cPtr, true);
  }
  
  private int doSize() {
      return NLEEditorJniJNI.VecNLEKeyframeGraphValue_doSize(swigCPtr, this);
  }
  
  public long capacity() {
    return NLEEditorJniJNI.VecNLEKeyframeGraphValue_capacity(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLEKeyframeGraphValue_clear(swigCPtr, this);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEKeyframeGraphValue_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEKeyframeGraphValue_reserve(swigCPtr, this, n);
  }
  
  public boolean add(NLEKeyframeGraphValue element) {
    // The single-argument add appends at the end and always reports true, as Collection.add
    // requires when the list changes.
    ++modCount;
    doAdd(element);
    return true;
  }
  
  public NLEKeyframeGraphValue remove(int index) {
    ++modCount;
    return doRemove(index);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public NLEKeyframeGraphValue get(int index) {
    return doGet(index);
  }
  
  public NLEKeyframeGraphValue set(int index, NLEKeyframeGraphValue element) {
    // set does not change the size, so it leaves modCount alone.
    return doSet(index, element);
  }
  
  public void add(int index, NLEKeyframeGraphValue element) {
    ++modCount;
    doAdd(index, element);
  }
  
  public int size() {
    return doSize();
  }
  
  private void doAdd(NLEKeyframeGraphValue element) {
      NLEEditorJniJNI.VecNLEKeyframeGraphValue_doAdd__SWIG_0(swigCPtr, this, NLEKeyframeGraphValue.getCPtr(element), element);
  }
  
  public VecNLEKeyframeGraphValue(NLEKeyframeGraphValue[] initial) {
    this();
    // Reserves the array length first so the native buffer grows only once; for a 2-element array:
    // reserve(2), then add twice.
    reserve(initial.length);
    for (NLEKeyframeGraphValue e : initial)
      add(e);
  }
  
}
