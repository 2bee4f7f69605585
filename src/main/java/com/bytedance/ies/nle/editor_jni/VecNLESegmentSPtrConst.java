/*
 * Adapts a native sequence of NLESegment handles into an AbstractList with RandomAccess, so
 * index-based loops and the inherited List methods work through get and size. The Java object
 * holds only an address and an ownership flag; each element operation sends that address to
 * NLEEditorJniJNI and turns a returned element address into a new NLESegment that owns it, or into
 * null when the address is zero. Constructors that allocate a container set ownership to true,
 * while the (long, boolean) constructor lets the caller decide.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLESegmentSPtrConst extends AbstractList<NLESegment> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  /**
   * Adopts an existing native address; with cMemoryOwn false, delete will leave that memory alone.
   */
  public VecNLESegmentSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VecNLESegmentSPtrConst(NLESegment[] initialElements) {
    this();
    // Reserving the length before the loop lets the appends fill storage sized once; an empty
    // array reserves 0 and adds nothing.
    reserve(initialElements.length);
    for (NLESegment element : initialElements)
      add(element);
  }

  public VecNLESegmentSPtrConst(Iterable<NLESegment> collection) {
    this();
    for (NLESegment element : collection)
      add(element);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public static long getCPtr(VecNLESegmentSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Runs at most once per owned container, since the flag is cleared just before.
        NLEEditorJniJNI.delete_VecNLESegmentSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A fallback for wrappers never deleted explicitly; because delete zeroes the address, running
   * it after an explicit delete does nothing.
   */
  @Override
  public void finalize() {
delete();
  }

  private void doAdd(NLESegment x) {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLESegment.getCPtr(x), x);
  }

  private void doAdd(int index, NLESegment x) {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLESegment.getCPtr(x), x);
  }

  private NLESegment doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private NLESegment doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private NLESegment doSet(int index, NLESegment val) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doSet(swigCPtr, this, index, NLESegment.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLESegmentSPtrConst_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public VecNLESegmentSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtrConst__SWIG_0(), true);
  }

  public VecNLESegmentSPtrConst(VecNLESegmentSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtrConst__SWIG_1(VecNLESegmentSPtrConst.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLESegmentSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_reserve(swigCPtr, this, n);
  }

  /**
   * Answered natively instead of through AbstractList's size() == 0.
   */
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLESegmentSPtrConst_isEmpty(swigCPtr, this);
  }

  /**
   * Empties the native container directly rather than through removeRange, and leaves modCount
   * unchanged.
   */
  public void clear() {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_clear(swigCPtr, this);
  }

  public VecNLESegmentSPtrConst(int count, NLESegment value) {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtrConst__SWIG_2(count, NLESegment.getCPtr(value), value), true);
  }

  @Override
  public NLESegment get(int index) {
    return doGet(index);
  }

  @Override
  public NLESegment set(int index, NLESegment e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(NLESegment e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, NLESegment e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public NLESegment remove(int index) {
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
    return doSize();
  }

}
