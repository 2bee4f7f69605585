/*
 * Wraps a native vector of NLETimeSpaceNode handles in the Java List interface, with the same
 * surface as a mutable vector: add, set, remove and removeRange all reach the native side. Each
 * public operation delegates to a private do* method that calls NLEEditorJniJNI with swigCPtr and
 * this, and results that come back as addresses are turned into fresh NLETimeSpaceNode wrappers.
 * Whether the native vector is freed on delete or finalize depends on swigCMemOwn, which callers
 * can change through swigSetCMemOwn.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETimeSpaceNodeSPtrConst extends AbstractList<NLETimeSpaceNode> implements RandomAccess {
  /**
   * Native address of the vector; it is 0 after delete, and every later call then passes 0.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VecNLETimeSpaceNodeSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLETimeSpaceNodeSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETimeSpaceNodeSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setting false hands freeing to some other holder, so delete only zeroes swigCPtr; setting true
   * makes this wrapper free the vector once.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public VecNLETimeSpaceNodeSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtrConst__SWIG_0(), true);
  }

  public VecNLETimeSpaceNodeSPtrConst(VecNLETimeSpaceNodeSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtrConst__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_clear(swigCPtr, this);
  }

  public VecNLETimeSpaceNodeSPtrConst(NLETimeSpaceNode[] initialElements) {
    this();
    // Reserves room for all elements up front; the Iterable constructor cannot know the count and
    // skips this step.
    reserve(initialElements.length);

    for (NLETimeSpaceNode element : initialElements) {
      add(element);
    }
  }

  public VecNLETimeSpaceNodeSPtrConst(Iterable<NLETimeSpaceNode> initialElements) {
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
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLETimeSpaceNode e) {
    // modCount rises for insertions and removals but not for set, which keeps the size.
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
    // Size is asked of the native side on every call, so AbstractList loops that read size() on
    // each pass see native changes at once.
    return doSize();
  }

  public VecNLETimeSpaceNodeSPtrConst(int count, NLETimeSpaceNode value) {
    // Native fill constructor taking count and value; a null value sends address 0.
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtrConst__SWIG_2(count, NLETimeSpaceNode.getCPtr(value), value), true);
  }

  private NLETimeSpaceNode doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private NLETimeSpaceNode doSet(int index, NLETimeSpaceNode e) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doSet(swigCPtr, this, index, NLETimeSpaceNode.getCPtr(e), e);
    // set returns whatever address the native side hands back, wrapped as an owning
    // NLETimeSpaceNode, or null for 0.
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private void doAdd(NLETimeSpaceNode e) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLETimeSpaceNode.getCPtr(e), e);
  }

  private void doAdd(int index, NLETimeSpaceNode e) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLETimeSpaceNode.getCPtr(e), e);
  }

  private NLETimeSpaceNode doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doSize(swigCPtr, this);
  }

}
