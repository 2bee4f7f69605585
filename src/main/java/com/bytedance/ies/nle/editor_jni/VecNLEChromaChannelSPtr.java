/*
 * Wraps a list of NLEChromaChannel elements behind a long handle in the java.util.List interface,
 * with RandomAccess marking that indexed get is the intended access path. All storage work goes
 * through static NLEEditorJniJNI methods that receive the handle, while modCount is kept in Java
 * for iterator checks. Whether delete() or finalize frees the handle depends on the ownership flag
 * given at construction. Values read out of the list are returned as new NLEChromaChannel wrappers
 * built on each call.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEChromaChannelSPtr extends AbstractList<NLEChromaChannel> implements RandomAccess {
  /**
   * Handle of the underlying list, reset to 0 by delete() so that any later release is skipped.
   */
  private transient long swigCPtr;
  /**
   * True only for lists this object created or was given responsibility for; delete() clears it
   * before releasing.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle; pass false when another object is responsible for freeing it.
   */
  public VecNLEChromaChannelSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEChromaChannelSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the release call and the handle is zeroed afterwards, so a repeated
   * delete() or a finalize after an explicit delete does nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEChromaChannelSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public NLEChromaChannel set(int index, NLEChromaChannel e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, NLEChromaChannel e) {
    // Inserting shifts later elements, so modCount is bumped before the forwarded insert to make
    // open iterators fail fast.
    modCount++;
    doAdd(index, e);
  }

  @Override
  public NLEChromaChannel remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public NLEChromaChannel get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  public VecNLEChromaChannelSPtr(NLEChromaChannel[] initialElements) {
    this();
    // The array length is reserved before the loop; a null array throws NullPointerException on
    // its length.
    reserve(initialElements.length);

    for (NLEChromaChannel element : initialElements) {
      add(element);
    }
  }

  public VecNLEChromaChannelSPtr(Iterable<NLEChromaChannel> initialElements) {
    this();
    for (NLEChromaChannel element : initialElements) {
      add(element);
    }
  }

  /**
   * Appends and always returns true, as the Collection contract requires for a list that accepts
   * every element.
   */
  @Override
  public boolean add(NLEChromaChannel e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_clear(swigCPtr, this);
  }

  /**
   * Answered by a separate forwarded call rather than by checking whether size() is zero.
   */
  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtr_isEmpty(swigCPtr, this);
  }

  /**
   * Made public, unlike AbstractList's protected method; it counts as one structural change
   * whatever the span.
   */
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public VecNLEChromaChannelSPtr() {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtr__SWIG_0(), true);
  }

  public VecNLEChromaChannelSPtr(VecNLEChromaChannelSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtr__SWIG_1(VecNLEChromaChannelSPtr.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_reserve(swigCPtr, this, n);
  }

  /**
   * Builds an owned list holding count copies of value's handle.
   */
  public VecNLEChromaChannelSPtr(int count, NLEChromaChannel value) {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtr__SWIG_2(count, NLEChromaChannel.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLEChromaChannel e) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doAdd__SWIG_0(swigCPtr, this, NLEChromaChannel.getCPtr(e), e);
  }

  private void doAdd(int index, NLEChromaChannel e) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEChromaChannel.getCPtr(e), e);
  }

  private NLEChromaChannel doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private NLEChromaChannel doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doGet(swigCPtr, this, index);
    // Handle 0 gives null; any other handle is wrapped by a new owning NLEChromaChannel, so
    // repeated reads never return the same object.
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private NLEChromaChannel doSet(int index, NLEChromaChannel value) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doSet(swigCPtr, this, index, NLEChromaChannel.getCPtr(value), value);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
