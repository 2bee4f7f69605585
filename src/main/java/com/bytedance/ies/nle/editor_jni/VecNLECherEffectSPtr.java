/*
 * Exposes a sequence of NLECherEffect elements, reached through a long handle, as a java.util.List
 * so that callers can index it, iterate over it and pass it to collection algorithms. Each read or
 * write forwards the handle to a static method of NLEEditorJniJNI, and only the modCount
 * bookkeeping happens in Java. An instance either owns its handle, and then delete() or
 * finalization releases it once, or only borrows it. Every element read out comes back wrapped in
 * a fresh NLECherEffect.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLECherEffectSPtr extends AbstractList<NLECherEffect> implements RandomAccess {
  /**
   * Handle of the underlying list, passed to every NLEEditorJniJNI call; it is 0 once delete() has
   * run.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete() calls the release method; the no-argument, copy and count
   * constructors all set it true.
   */
  private transient boolean swigCMemOwn;

  public VecNLECherEffectSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLECherEffectSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Releases at most once: the flag is cleared before the release call and the handle is zeroed
   * after it, so a second call or a later finalize does nothing. A borrowed handle is only zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLECherEffectSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Replacing an element keeps the size the same, so modCount is left alone, as AbstractList's
   * fail-fast iterators expect.
   */
  @Override
  public NLECherEffect set(int index, NLECherEffect e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, NLECherEffect e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public NLECherEffect remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public NLECherEffect get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  public VecNLECherEffectSPtr(NLECherEffect[] initialElements) {
    this();
    // Room for the whole array is reserved before the adds; a null array throws
    // NullPointerException on its length.
    reserve(initialElements.length);

    for (NLECherEffect element : initialElements) {
      add(element);
    }
  }

  public VecNLECherEffectSPtr(Iterable<NLECherEffect> initialElements) {
    this();
    for (NLECherEffect element : initialElements) {
      add(element);
    }
  }

  @Override
  public boolean add(NLECherEffect e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLECherEffectSPtr_clear(swigCPtr, this);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLECherEffectSPtr_isEmpty(swigCPtr, this);
  }

  /**
   * Widened from AbstractList's protected access so that callers can drop a span of indices in one
   * forwarded call.
   */
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public VecNLECherEffectSPtr() {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtr__SWIG_0(), true);
  }

  /**
   * A null other is passed as handle 0 through getCPtr.
   */
  public VecNLECherEffectSPtr(VecNLECherEffectSPtr other) {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtr__SWIG_1(VecNLECherEffectSPtr.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLECherEffectSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_reserve(swigCPtr, this, n);
  }

  public VecNLECherEffectSPtr(int count, NLECherEffect value) {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtr__SWIG_2(count, NLECherEffect.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLECherEffectSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLECherEffect e) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_doAdd__SWIG_0(swigCPtr, this, NLECherEffect.getCPtr(e), e);
  }

  private void doAdd(int index, NLECherEffect e) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLECherEffect.getCPtr(e), e);
  }

  private NLECherEffect doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtr_doRemove(swigCPtr, this, index);
    // Handle 0 becomes null; any other handle is wrapped by a new object marked as owning, so two
    // get calls for one index return distinct objects that are never ==.
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private NLECherEffect doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private NLECherEffect doSet(int index, NLECherEffect value) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtr_doSet(swigCPtr, this, index, NLECherEffect.getCPtr(value), value);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
