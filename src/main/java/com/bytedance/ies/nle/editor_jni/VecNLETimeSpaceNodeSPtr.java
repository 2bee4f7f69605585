/*
 * Presents a native vector of NLETimeSpaceNode handles as a Java List, passing every read and
 * write to NLEEditorJniJNI together with the stored native address and this wrapper. Public List
 * methods bump modCount where the list changes shape and hand off to private do* helpers, which
 * wrap any non-zero returned address in a new NLETimeSpaceNode. The swigCPtr and swigCMemOwn pair
 * decides whether delete, also run from finalize, frees the native vector or just forgets it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETimeSpaceNodeSPtr extends AbstractList<NLETimeSpaceNode> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VecNLETimeSpaceNodeSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLETimeSpaceNodeSPtr obj) {
    // A null wrapper maps to address 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: ownership is cleared before the native free, so a later call from
   * finalize or another thread cannot free twice, and swigCPtr is zeroed even when this wrapper
   * never owned the vector.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETimeSpaceNodeSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLETimeSpaceNodeSPtr() {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtr__SWIG_0(), true);
  }

  public VecNLETimeSpaceNodeSPtr(VecNLETimeSpaceNodeSPtr other) {
    // Passing other with its address keeps it reachable through the native copy; a null other
    // sends address 0.
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtr__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_clear(swigCPtr, this);
  }

  public VecNLETimeSpaceNodeSPtr(NLETimeSpaceNode[] initialElements) {
    this();
    // A null array throws NullPointerException here, after this() has already built an owned
    // native vector that finalize later frees.
    reserve(initialElements.length);

    for (NLETimeSpaceNode element : initialElements) {
      add(element);
    }
  }

  public VecNLETimeSpaceNodeSPtr(Iterable<NLETimeSpaceNode> initialElements) {
    this();
    for (NLETimeSpaceNode element : initialElements) {
      add(element);
    }
  }

  public NLETimeSpaceNode get(int index) {
    return doGet(index);
  }

  public NLETimeSpaceNode set(int index, NLETimeSpaceNode e) {
    return doSet(index, e);
  }

  public boolean add(NLETimeSpaceNode e) {
    // Bumping modCount lets AbstractList iterators detect the change and throw
    // ConcurrentModificationException.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLETimeSpaceNode e) {
    modCount++;
    doAdd(index, e);
  }

  public NLETimeSpaceNode remove(int index) {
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

  public VecNLETimeSpaceNodeSPtr(int count, NLETimeSpaceNode value) {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtr__SWIG_2(count, NLETimeSpaceNode.getCPtr(value), value), true);
  }

  private NLETimeSpaceNode doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doGet(swigCPtr, this, index);
    // Each call makes a new wrapper marked as owning its handle, so two get(0) calls return
    // distinct Java objects; address 0 becomes null.
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private NLETimeSpaceNode doSet(int index, NLETimeSpaceNode e) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doSet(swigCPtr, this, index, NLETimeSpaceNode.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private void doAdd(NLETimeSpaceNode e) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doAdd__SWIG_0(swigCPtr, this, NLETimeSpaceNode.getCPtr(e), e);
  }

  private void doAdd(int index, NLETimeSpaceNode e) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLETimeSpaceNode.getCPtr(e), e);
  }

  private NLETimeSpaceNode doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doSize(swigCPtr, this);
  }

}
