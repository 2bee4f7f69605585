/*
 * Exposes a native list of NLENode elements as a java.util.List backed by NLETemplateJNI calls
 * that take the handle in swigCPtr. Reads and writes return freshly built NLENode wrappers that
 * own the returned handles, or null for 0. Insertions and removals bump modCount before the native
 * call, so AbstractList iterators fail fast. delete() frees the native list only while swigCMemOwn
 * is true and then zeroes the handle. finalize() calls it, and swigSetCMemOwn can change ownership
 * beforehand.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLENode extends AbstractList<NLENode> implements RandomAccess {
  /**
   * 0 means detached: never given a list, or already deleted.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper frees the native list on delete.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts the handle without copying. Pass false if another owner frees it.
   */
  public VecNLENode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLENode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized, so concurrent delete calls, including the one from finalize, release the handle
   * at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped first, so later calls never free the list again.
        swigCMemOwn = false;
        NLETemplateJNI.delete_VecNLENode(swigCPtr);
      }
      // The handle is zeroed even when the list is not owned, so this wrapper stops using it.
      swigCPtr = 0;
    }
  }

  /**
   * false hands freeing to native code; true takes it back.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLENode() {
    this(NLETemplateJNI.new_VecNLENode__SWIG_0(), true);
  }

  public VecNLENode(VecNLENode other) {
    // Passing other keeps it reachable while the native side copies it.
    this(NLETemplateJNI.new_VecNLENode__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLETemplateJNI.VecNLENode_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLETemplateJNI.VecNLENode_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLETemplateJNI.VecNLENode_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLETemplateJNI.VecNLENode_clear(swigCPtr, this);
  }

  public VecNLENode(NLENode[] initialElements) {
    this();
    // For 3 nodes: reserve(3), then three add calls.
    reserve(initialElements.length);

    for (NLENode element : initialElements) {
      add(element);
    }
  }

  public VecNLENode(Iterable<NLENode> initialElements) {
    this();
    // Appended in iteration order, without a reserve, since the count is unknown.
    for (NLENode element : initialElements) {
      add(element);
    }
  }

  public NLENode get(int index) {
    return doGet(index);
  }

  public NLENode set(int index, NLENode e) {
    // No modCount change, since the size stays the same.
    return doSet(index, e);
  }

  public boolean add(NLENode e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLENode e) {
    modCount++;
    doAdd(index, e);
  }

  public NLENode remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    // Reached from AbstractList's subList(1, 2).clear() with 1 and 2.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLENode(int count, NLENode value) {
    // A null value is sent as handle 0.
    this(NLETemplateJNI.new_VecNLENode__SWIG_2(count, NLENode.getCPtr(value), value), true);
  }

  private NLENode doGet(int index) {
    long cPtr = NLETemplateJNI.VecNLENode_doGet(swigCPtr, this, index);
    // Every get returns a new owning NLENode, so equal indexes give distinct objects.
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  private NLENode doSet(int index, NLENode e) {
    long cPtr = NLETemplateJNI.VecNLENode_doSet(swigCPtr, this, index, NLENode.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  private void doAdd(NLENode e) {
    NLETemplateJNI.VecNLENode_doAdd__SWIG_0(swigCPtr, this, NLENode.getCPtr(e), e);
  }

  private void doAdd(int index, NLENode e) {
    NLETemplateJNI.VecNLENode_doAdd__SWIG_1(swigCPtr, this, index, NLENode.getCPtr(e), e);
  }

  private NLENode doRemove(int index) {
    long cPtr = NLETemplateJNI.VecNLENode_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLETemplateJNI.VecNLENode_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLETemplateJNI.VecNLENode_doSize(swigCPtr, this);
  }

}
