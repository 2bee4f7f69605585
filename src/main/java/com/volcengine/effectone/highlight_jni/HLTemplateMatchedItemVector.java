/*
 * Lets Java code treat a native sequence of HLTemplateMatchedItem records as a random-access List.
 * Reads and writes are not cached: get, set and size each call EOHighLightJNI with the stored
 * pointer, and the element wrappers they return carry their own ownership. The native vector is
 * released through delete, called either directly or from finalize.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class HLTemplateMatchedItemVector extends AbstractList<HLTemplateMatchedItem> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Set to true by the public constructors. The (long, boolean) constructor takes it from the
   * caller, who decides whether this list frees the native vector.
   */
  protected transient boolean swigCMemOwn;

  public HLTemplateMatchedItemVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HLTemplateMatchedItemVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that a direct call and the finalizer thread cannot both see a live pointer and
   * free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_HLTemplateMatchedItemVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(HLTemplateMatchedItem x) {
    EOHighLightJNI.HLTemplateMatchedItemVector_doAdd__SWIG_0(swigCPtr, this, HLTemplateMatchedItem.getCPtr(x), x);
  }

  private void doAdd(int index, HLTemplateMatchedItem x) {
    EOHighLightJNI.HLTemplateMatchedItemVector_doAdd__SWIG_1(swigCPtr, this, index, HLTemplateMatchedItem.getCPtr(x), x);
  }

  private HLTemplateMatchedItem doRemove(int index) {
    return new HLTemplateMatchedItem(EOHighLightJNI.HLTemplateMatchedItemVector_doRemove(swigCPtr, this, index), true);
  }

  private HLTemplateMatchedItem doGet(int index) {
    return new HLTemplateMatchedItem(EOHighLightJNI.HLTemplateMatchedItemVector_doGet(swigCPtr, this, index), true);
  }

  private HLTemplateMatchedItem doSet(int index, HLTemplateMatchedItem val) {
    return new HLTemplateMatchedItem(EOHighLightJNI.HLTemplateMatchedItemVector_doSet(swigCPtr, this, index, HLTemplateMatchedItem.getCPtr(val), val), true);
  }

  private int doSize() {
    return EOHighLightJNI.HLTemplateMatchedItemVector_doSize(swigCPtr, this);
  }

  public HLTemplateMatchedItemVector() {
    this(EOHighLightJNI.new_HLTemplateMatchedItemVector__SWIG_0(), true);
  }

  public HLTemplateMatchedItemVector(HLTemplateMatchedItemVector other) {
    // Builds a new native vector from other's pointer. A null other passes pointer 0, since
    // getCPtr maps null to 0.
    this(EOHighLightJNI.new_HLTemplateMatchedItemVector__SWIG_1(HLTemplateMatchedItemVector.getCPtr(other), other), true);
  }

  public HLTemplateMatchedItemVector(int count, HLTemplateMatchedItem value) {
    this(EOHighLightJNI.new_HLTemplateMatchedItemVector__SWIG_2(count, HLTemplateMatchedItem.getCPtr(value), value), true);
  }

  public HLTemplateMatchedItemVector(Iterable<HLTemplateMatchedItem> list) {
    // Every element goes through add, so modCount rises once per element and each item reaches the
    // native side by pointer.
    this();
    for (HLTemplateMatchedItem elt : list)
      add(elt);
  }

  public HLTemplateMatchedItemVector(HLTemplateMatchedItem[] arr) {
    this();
    reserve(arr.length);
    for (HLTemplateMatchedItem elt : arr)
      add(elt);
  }

  public long capacity() {
    return EOHighLightJNI.HLTemplateMatchedItemVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    EOHighLightJNI.HLTemplateMatchedItemVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return EOHighLightJNI.HLTemplateMatchedItemVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.HLTemplateMatchedItemVector_clear(swigCPtr, this);
  }

  public boolean add(HLTemplateMatchedItem x) {
    // Incrementing modCount before the native insert makes any iterator opened earlier throw
    // ConcurrentModificationException on its next step.
    modCount++;
    doAdd(x);
    return true;
  }

  public HLTemplateMatchedItem remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public HLTemplateMatchedItem get(int index) {
    return doGet(index);
  }

  public HLTemplateMatchedItem set(int index, HLTemplateMatchedItem val) {
    return doSet(index, val);
  }

  public int size() {
    return doSize();
  }

  public void add(int index, HLTemplateMatchedItem x) {
    modCount++;
    doAdd(index, x);
  }

  /**
   * Public here, though protected in AbstractList. subList(from, to).clear() reaches this method,
   * so clearing a sub-list becomes one native range removal.
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.HLTemplateMatchedItemVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
