/*
 * Presents a native list of NLEMappingNode elements as a random-access java.util.List. Each read
 * and write is forwarded to NLETemplateJNI with the handle in swigCPtr. Element handles returned
 * by the native side become new NLEMappingNode wrappers that own them. delete() releases the
 * native list only while swigCMemOwn is true, then sets the handle to 0. finalize() takes the same
 * path, and swigSetCMemOwn can move ownership before that happens.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMappingNode extends AbstractList<NLEMappingNode> implements RandomAccess {
  /**
   * 0 marks a wrapper with no native list, either never attached or already deleted.
   */
  private transient long swigCPtr;
  /**
   * Changed after construction only by swigSetCMemOwn and delete.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts a handle as is. With cMemoryOwn false, neither delete nor finalize frees it.
   */
  public VecNLEMappingNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEMappingNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // A non-owning wrapper only forgets the handle and leaves the native list alive.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLETemplateJNI.delete_VecNLEMappingNode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing false before native code takes over the list stops this wrapper from freeing it.
   * Passing true makes this wrapper responsible for freeing it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLEMappingNode() {
    this(NLETemplateJNI.new_VecNLEMappingNode__SWIG_0(), true);
  }

  /**
   * The source wrapper is passed too, so it stays reachable during the native copy. The copy
   * belongs to the new wrapper.
   */
  public VecNLEMappingNode(VecNLEMappingNode other) {
    this(NLETemplateJNI.new_VecNLEMappingNode__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLETemplateJNI.VecNLEMappingNode_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLETemplateJNI.VecNLEMappingNode_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLETemplateJNI.VecNLEMappingNode_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLETemplateJNI.VecNLEMappingNode_clear(swigCPtr, this);
  }

  public VecNLEMappingNode(NLEMappingNode[] initialElements) {
    this();
    // For 4 elements, capacity is asked for once, and then add runs 4 times, raising modCount by
    // 4.
    reserve(initialElements.length);

    for (NLEMappingNode element : initialElements) {
      add(element);
    }
  }

  public VecNLEMappingNode(Iterable<NLEMappingNode> initialElements) {
    this();
    // With no size known in advance, no reserve is made.
    for (NLEMappingNode element : initialElements) {
      add(element);
    }
  }

  public NLEMappingNode get(int index) {
    return doGet(index);
  }

  public NLEMappingNode set(int index, NLEMappingNode e) {
    return doSet(index, e);
  }

  public boolean add(NLEMappingNode e) {
    // The increment lets AbstractList iterators detect the insertion on their next step.
    modCount++;
    doAdd(e);
    // Always true, as List.add requires of a list that accepts the element.
    return true;
  }

  public void add(int index, NLEMappingNode e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEMappingNode remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Public here, although AbstractList declares it protected. AbstractList's subList(...).clear()
   * also ends up here.
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  /**
   * The count and the value's handle go to the native constructor. A null value is sent as 0.
   */
  public VecNLEMappingNode(int count, NLEMappingNode value) {
    this(NLETemplateJNI.new_VecNLEMappingNode__SWIG_2(count, NLEMappingNode.getCPtr(value), value), true);
  }

  private NLEMappingNode doGet(int index) {
    long cPtr = NLETemplateJNI.VecNLEMappingNode_doGet(swigCPtr, this, index);
    // Each call creates a fresh owning wrapper around the returned handle. A 0 handle yields null.
    return (cPtr == 0) ? null : new NLEMappingNode(cPtr, true);
  }

  private NLEMappingNode doSet(int index, NLEMappingNode e) {
    long cPtr = NLETemplateJNI.VecNLEMappingNode_doSet(swigCPtr, this, index, NLEMappingNode.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLEMappingNode(cPtr, true);
  }

  private void doAdd(NLEMappingNode e) {
    NLETemplateJNI.VecNLEMappingNode_doAdd__SWIG_0(swigCPtr, this, NLEMappingNode.getCPtr(e), e);
  }

  private void doAdd(int index, NLEMappingNode e) {
    NLETemplateJNI.VecNLEMappingNode_doAdd__SWIG_1(swigCPtr, this, index, NLEMappingNode.getCPtr(e), e);
  }

  private NLEMappingNode doRemove(int index) {
    long cPtr = NLETemplateJNI.VecNLEMappingNode_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEMappingNode(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLETemplateJNI.VecNLEMappingNode_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    // The size is read from the native side on every call and is not cached.
    return NLETemplateJNI.VecNLEMappingNode_doSize(swigCPtr, this);
  }

}
