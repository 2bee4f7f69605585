/*
 * Wraps a native list of NLESegment handles as a java.util.List backed by calls into
 * NLEEditorJniJNI, with swigCPtr naming the native object and swigCMemOwn saying whether this
 * wrapper frees it. Reads come back as fresh NLESegment wrappers built from returned addresses,
 * writes pass each element's address along with the element itself, and the structural changes
 * add, remove and removeRange bump modCount so inherited iterators detect them. Call delete when
 * done, or let finalize do it; it frees the native side only when owned.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLESegmentSPtr extends AbstractList<NLESegment> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  public VecNLESegmentSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VecNLESegmentSPtr(NLESegment[] initialElements) {
    this();
    reserve(initialElements.length);
    for (NLESegment element : initialElements)
      add(element);
  }

  public VecNLESegmentSPtr(Iterable<NLESegment> collection) {
    this();
    for (NLESegment element : collection)
      add(element);
  }

  /**
   * Setting false hands the freeing duty elsewhere: delete then only zeroes swigCPtr without
   * calling the native destructor.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Returns 0 for null, which is how a missing argument reaches the native layer, as in the copy
   * constructor below.
   */
  public static long getCPtr(VecNLESegmentSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLESegmentSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
delete();
  }

  private void doAdd(NLESegment x) {
    NLEEditorJniJNI.VecNLESegmentSPtr_doAdd__SWIG_0(swigCPtr, this, NLESegment.getCPtr(x), x);
  }

  private void doAdd(int index, NLESegment x) {
    NLEEditorJniJNI.VecNLESegmentSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLESegment.getCPtr(x), x);
  }

  private NLESegment doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private NLESegment doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private NLESegment doSet(int index, NLESegment val) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtr_doSet(swigCPtr, this, index, NLESegment.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLESegmentSPtr_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLESegmentSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * The no-argument constructor used by the array and Iterable constructors; the wrapper owns the
   * container it creates.
   */
  public VecNLESegmentSPtr() {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtr__SWIG_0(), true);
  }

  /**
   * A null other yields address 0 from getCPtr; the resulting container is owned by this wrapper.
   */
  public VecNLESegmentSPtr(VecNLESegmentSPtr other) {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtr__SWIG_1(VecNLESegmentSPtr.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLESegmentSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLESegmentSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLESegmentSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLESegmentSPtr_clear(swigCPtr, this);
  }

  /**
   * count and the value's address go to the native constructor, and the new container is owned
   * here.
   */
  public VecNLESegmentSPtr(int count, NLESegment value) {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtr__SWIG_2(count, NLESegment.getCPtr(value), value), true);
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
