/*
 * Presents a native vector of NLEFilter as a random-access java.util.List, backed entirely by
 * NLEEditorJniJNI calls on the stored handle. The public List overrides route through private do*
 * helpers, and add, remove and removeRange increment modCount first, so iterators fail fast after
 * structural changes. Elements returned by get, set and remove are new NLEFilter wrappers that own
 * their handles. swigSetCMemOwn lets ownership of the vector move to native code, after which
 * delete releases nothing.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEFilterSPtr extends AbstractList<NLEFilter> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * While true, delete frees the native vector; clearing it first guards against a double free.
   */
  private transient boolean swigCMemOwn;

  public VecNLEFilterSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEFilterSPtr obj) {
    // Null becomes handle 0 for native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A second call finds handle 0 and returns, so delete is idempotent.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEFilterSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    // Set this to false when native code takes over the vector, so Java never frees it.
    swigCMemOwn = own;
  }

  public VecNLEFilterSPtr(Iterable<NLEFilter> iterable) {
    this();
    for (NLEFilter element : iterable)
      add(element);
  }

  public VecNLEFilterSPtr(NLEFilter[] array) {
    this();
    // Reserving array.length first avoids repeated native growth; for example, 5 filters give one
    // reserve(5) and then 5 appends.
    reserve(array.length);
    for (NLEFilter element : array)
      add(element);
  }

  @Override public boolean add(NLEFilter e) {
    // Marks a structural change so that open iterators fail on their next step.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override public void add(int index, NLEFilter e) {
    modCount++;
    doAdd(index, e);
  }

  @Override public NLEFilter remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override public void removeRange(int fromIndex, int toIndex) {
    // This override of AbstractList.removeRange runs as a single native call rather than
    // element-by-element removal.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override public NLEFilter set(int index, NLEFilter e) {
    return doSet(index, e);
  }

  @Override public NLEFilter get(int index) {
    return doGet(index);
  }

  @Override public int size() {
    return doSize();
  }

  public VecNLEFilterSPtr() {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtr__SWIG_0(), true);
  }

  public VecNLEFilterSPtr(VecNLEFilterSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtr__SWIG_1(VecNLEFilterSPtr.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEFilterSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEFilterSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEFilterSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEFilterSPtr_clear(swigCPtr, this);
  }

  public VecNLEFilterSPtr(int count, NLEFilter value) {
    // Fills the new vector with count entries built from value's handle, for example count=2 gives
    // two entries.
    this(NLEEditorJniJNI.new_VecNLEFilterSPtr__SWIG_2(count, NLEFilter.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEFilterSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLEFilter x) {
    NLEEditorJniJNI.VecNLEFilterSPtr_doAdd__SWIG_0(swigCPtr, this, NLEFilter.getCPtr(x), x);
  }

  private void doAdd(int index, NLEFilter x) {
    NLEEditorJniJNI.VecNLEFilterSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEFilter.getCPtr(x), x);
  }

  private NLEFilter doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEFilterSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEFilterSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private NLEFilter doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEFilterSPtr_doGet(swigCPtr, this, index);
    // Handle 0 maps to null; any other handle is owned by the new NLEFilter and is freed when that
    // wrapper is deleted.
    return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }

  private NLEFilter doSet(int index, NLEFilter val) {
    long cPtr = NLEEditorJniJNI.VecNLEFilterSPtr_doSet(swigCPtr, this, index, NLEFilter.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }

}
