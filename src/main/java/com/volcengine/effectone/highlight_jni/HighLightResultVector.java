/*
 * Exposes a native list of HighLightResult records as a java.util.List, so ordinary collection
 * code can index, iterate and edit it. Each public list method forwards through a private do*
 * helper to EOHighLightJNI and passes the stored native address. Only the size-changing calls
 * raise modCount, which lets AbstractList iterators fail fast. delete(), which finalize also runs,
 * frees the native list only when this wrapper owns it.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class HighLightResultVector extends AbstractList<HighLightResult> implements RandomAccess {
  /**
   * Native address of the list. 0 means nothing is attached, which is the state after delete().
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete() frees the native list. The public no-arg, count and copy constructors
   * set it to true.
   */
  protected transient boolean swigCMemOwn;

  public HighLightResultVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HighLightResultVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private void doAdd(int index, HighLightResult e) {
    EOHighLightJNI.HighLightResultVector_doAdd__SWIG_1(swigCPtr, this, index, HighLightResult.getCPtr(e), e);
  }

  private void doAdd(HighLightResult e) {
    EOHighLightJNI.HighLightResultVector_doAdd__SWIG_0(swigCPtr, this, HighLightResult.getCPtr(e), e);
  }

  private HighLightResult doGet(int index) {
    // The result wrapper is marked as owner of the returned address, so each get hands back a
    // fresh HighLightResult whose delete or finalize frees that address.
    return new HighLightResult(EOHighLightJNI.HighLightResultVector_doGet(swigCPtr, this, index), true);
  }

  private HighLightResult doRemove(int index) {
    return new HighLightResult(EOHighLightJNI.HighLightResultVector_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.HighLightResultVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private HighLightResult doSet(int index, HighLightResult e) {
    return new HighLightResult(EOHighLightJNI.HighLightResultVector_doSet(swigCPtr, this, index, HighLightResult.getCPtr(e), e), true);
  }

  private int doSize() {
    return EOHighLightJNI.HighLightResultVector_doSize(swigCPtr, this);
  }

  public HighLightResultVector() {
    this(EOHighLightJNI.new_HighLightResultVector__SWIG_0(), true);
  }

  public HighLightResultVector(int count, HighLightResult value) {
    this(EOHighLightJNI.new_HighLightResultVector__SWIG_2(count, HighLightResult.getCPtr(value), value), true);
  }

  public HighLightResultVector(HighLightResultVector other) {
    this(EOHighLightJNI.new_HighLightResultVector__SWIG_1(HighLightResultVector.getCPtr(other), other), true);
  }

  public HighLightResultVector(Iterable<HighLightResult> elements) {
    this();
    for (HighLightResult e : elements)
      add(e);
  }

  public HighLightResultVector(HighLightResult[] elements) {
    this();
    // Capacity for every array element is requested before the appends begin.
    reserve(elements.length);
    for (HighLightResult e : elements)
      add(e);
  }

  public long capacity() {
    return EOHighLightJNI.HighLightResultVector_capacity(swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.HighLightResultVector_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper frees the native list. Either way the address is zeroed, so a
      // second call, such as the one from finalize, does nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_HighLightResultVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return EOHighLightJNI.HighLightResultVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    EOHighLightJNI.HighLightResultVector_reserve(swigCPtr, this, n);
  }

  public boolean add(HighLightResult obj) {
    // Raising modCount marks a structural change, so iterators opened earlier throw
    // ConcurrentModificationException on their next step.
    modCount++;
    doAdd(obj);
    return true;
  }

  public void add(int index, HighLightResult obj) {
    modCount++;
    doAdd(index, obj);
  }

  public HighLightResult get(int index) {
     return doGet(index);
  }

  public HighLightResult set(int index, HighLightResult obj) {
    return doSet(index, obj);
  }

  public HighLightResult remove(int index) {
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
