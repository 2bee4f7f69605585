/*
 * Lets Java code treat a native collection of NLEStringFloatPair handles as a mutable List whose
 * storage lives behind NLEEditorJniJNI. Construction either adopts an address through the (long,
 * boolean) constructor or allocates a new owned container, optionally filled from an array, an
 * Iterable, another vector or a count with a value. The List overrides delegate to private
 * do-methods, which pass swigCPtr and this to the native call and wrap each returned address in a
 * new NLEStringFloatPair marked as owning it. delete frees the container only when swigCMemOwn is
 * set.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEStringFloatPairSPtr extends AbstractList<NLEStringFloatPair> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  public VecNLEStringFloatPairSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VecNLEStringFloatPairSPtr(NLEStringFloatPair[] initialElements) {
    this();
    reserve(initialElements.length);
    for (NLEStringFloatPair element : initialElements)
      add(element);
  }

  public VecNLEStringFloatPairSPtr(Iterable<NLEStringFloatPair> collection) {
    this();
    for (NLEStringFloatPair element : collection)
      add(element);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public static long getCPtr(VecNLEStringFloatPairSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEStringFloatPairSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
delete();
  }

  private void doAdd(NLEStringFloatPair x) {
    // Sends both the element's address and the element object; a null element goes as address 0.
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doAdd__SWIG_0(swigCPtr, this, NLEStringFloatPair.getCPtr(x), x);
  }

  private void doAdd(int index, NLEStringFloatPair x) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEStringFloatPair.getCPtr(x), x);
  }

  private NLEStringFloatPair doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  private NLEStringFloatPair doGet(int index) {
    // No Java-side index check happens here; the index goes straight to the native call.
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  private NLEStringFloatPair doSet(int index, NLEStringFloatPair val) {
    // Wraps the returned address like doGet, giving null for zero; this becomes set's return
    // value.
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doSet(swigCPtr, this, index, NLEStringFloatPair.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    // fromIndex and toIndex go unchanged to the native side; a subList's clear reaches here
    // through removeRange.
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public VecNLEStringFloatPairSPtr() {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtr__SWIG_0(), true);
  }

  public VecNLEStringFloatPairSPtr(VecNLEStringFloatPairSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtr__SWIG_1(VecNLEStringFloatPairSPtr.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_clear(swigCPtr, this);
  }

  public VecNLEStringFloatPairSPtr(int count, NLEStringFloatPair value) {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtr__SWIG_2(count, NLEStringFloatPair.getCPtr(value), value), true);
  }

  @Override
  public NLEStringFloatPair get(int index) {
    return doGet(index);
  }

  @Override
  public NLEStringFloatPair set(int index, NLEStringFloatPair e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(NLEStringFloatPair e) {
    // modCount rises before the native append, so a for-each loop that adds to this list fails on
    // its next step with ConcurrentModificationException.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, NLEStringFloatPair e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public NLEStringFloatPair remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    // Size is read from native memory on every call, so the inherited iterator's hasNext asks the
    // native side at each step.
    return doSize();
  }

}
