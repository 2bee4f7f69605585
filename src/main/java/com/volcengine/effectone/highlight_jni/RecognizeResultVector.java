/*
 * Lets Java code treat a native list of RecognizeResult records as a random-access List, with each
 * method passing the stored address to EOHighLightJNI through a private do* helper. Insertions and
 * removals raise modCount so AbstractList iterators detect them, while set leaves it unchanged.
 * delete(), which finalize also calls, frees the native list only when this wrapper owns it.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class RecognizeResultVector extends AbstractList<RecognizeResult> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * True when delete() must free the native list. The list-building constructors pass true.
   */
  protected transient boolean swigCMemOwn;

  public RecognizeResultVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RecognizeResultVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private void doAdd(int index, RecognizeResult e) {
    EOHighLightJNI.RecognizeResultVector_doAdd__SWIG_1(swigCPtr, this, index, RecognizeResult.getCPtr(e), e);
  }

  private void doAdd(RecognizeResult e) {
    EOHighLightJNI.RecognizeResultVector_doAdd__SWIG_0(swigCPtr, this, RecognizeResult.getCPtr(e), e);
  }

  private RecognizeResult doGet(int index) {
    // doGet, doRemove and doSet each wrap the returned address as an owning RecognizeResult, so
    // the caller's wrapper frees it on delete or finalize.
    return new RecognizeResult(EOHighLightJNI.RecognizeResultVector_doGet(swigCPtr, this, index), true);
  }

  private RecognizeResult doRemove(int index) {
    return new RecognizeResult(EOHighLightJNI.RecognizeResultVector_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.RecognizeResultVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private RecognizeResult doSet(int index, RecognizeResult e) {
    return new RecognizeResult(EOHighLightJNI.RecognizeResultVector_doSet(swigCPtr, this, index, RecognizeResult.getCPtr(e), e), true);
  }

  private int doSize() {
    return EOHighLightJNI.RecognizeResultVector_doSize(swigCPtr, this);
  }

  public RecognizeResultVector() {
    this(EOHighLightJNI.new_RecognizeResultVector__SWIG_0(), true);
  }

  public RecognizeResultVector(int count, RecognizeResult value) {
    // Forwards count and value, together with the value object itself, to the native constructor.
    // The new list is owned.
    this(EOHighLightJNI.new_RecognizeResultVector__SWIG_2(count, RecognizeResult.getCPtr(value), value), true);
  }

  public RecognizeResultVector(RecognizeResultVector other) {
    this(EOHighLightJNI.new_RecognizeResultVector__SWIG_1(RecognizeResultVector.getCPtr(other), other), true);
  }

  public RecognizeResultVector(Iterable<RecognizeResult> elements) {
    // Built by appending one element at a time to a fresh empty native list.
    this();
    for (RecognizeResult e : elements)
      add(e);
  }

  public RecognizeResultVector(RecognizeResult[] elements) {
    this();
    // Reserving first asks for room for all elements before any append.
    reserve(elements.length);
    for (RecognizeResult e : elements)
      add(e);
  }

  public long capacity() {
    return EOHighLightJNI.RecognizeResultVector_capacity(swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.RecognizeResultVector_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag before the native free, and then zeroing the address, makes every later
      // delete a no-op.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_RecognizeResultVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return EOHighLightJNI.RecognizeResultVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    EOHighLightJNI.RecognizeResultVector_reserve(swigCPtr, this, n);
  }

  public boolean add(RecognizeResult obj) {
    modCount++;
    doAdd(obj);
    return true;
  }

  public void add(int index, RecognizeResult obj) {
    modCount++;
    doAdd(index, obj);
  }

  public RecognizeResult get(int index) {
     return doGet(index);
  }

  public RecognizeResult set(int index, RecognizeResult obj) {
    return doSet(index, obj);
  }

  public RecognizeResult remove(int index) {
    // Counts as a structural change. The removed record comes back as its own owning wrapper.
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

}
