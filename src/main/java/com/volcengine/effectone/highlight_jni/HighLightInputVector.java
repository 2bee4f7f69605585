/*
 * Exposes a native vector of HighLightInput records through the java.util.List interface, with
 * RandomAccess marking index lookups as cheap. The state lives natively; this object keeps only
 * the pointer and whether it owns it. Mutations go through private helpers, and those that change
 * the size increment modCount first.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class HighLightInputVector extends AbstractList<HighLightInput> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HighLightInputVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HighLightInputVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owning list frees its native vector
   * even if delete is never called.
   */
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_HighLightInputVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(HighLightInput x) {
    EOHighLightJNI.HighLightInputVector_doAdd__SWIG_0(swigCPtr, this, HighLightInput.getCPtr(x), x);
  }

  private void doAdd(int index, HighLightInput x) {
    // The insert position and its bounds are handled by the native call; nothing is checked on the
    // Java side.
    EOHighLightJNI.HighLightInputVector_doAdd__SWIG_1(swigCPtr, this, index, HighLightInput.getCPtr(x), x);
  }

  private HighLightInput doRemove(int index) {
    return new HighLightInput(EOHighLightJNI.HighLightInputVector_doRemove(swigCPtr, this, index), true);
  }

  private HighLightInput doGet(int index) {
    // Each get returns a new owning wrapper, whose native memory is freed when that wrapper is
    // deleted or finalized.
    return new HighLightInput(EOHighLightJNI.HighLightInputVector_doGet(swigCPtr, this, index), true);
  }

  private HighLightInput doSet(int index, HighLightInput val) {
    return new HighLightInput(EOHighLightJNI.HighLightInputVector_doSet(swigCPtr, this, index, HighLightInput.getCPtr(val), val), true);
  }

  private int doSize() {
    return EOHighLightJNI.HighLightInputVector_doSize(swigCPtr, this);
  }

  public HighLightInputVector() {
    this(EOHighLightJNI.new_HighLightInputVector__SWIG_0(), true);
  }

  public HighLightInputVector(HighLightInputVector other) {
    this(EOHighLightJNI.new_HighLightInputVector__SWIG_1(HighLightInputVector.getCPtr(other), other), true);
  }

  public HighLightInputVector(int count, HighLightInput value) {
    // Builds the vector natively from count and value's pointer, and the resulting wrapper owns
    // it.
    this(EOHighLightJNI.new_HighLightInputVector__SWIG_2(count, HighLightInput.getCPtr(value), value), true);
  }

  public HighLightInputVector(Iterable<HighLightInput> list) {
    this();
    for (HighLightInput elt : list)
      add(elt);
  }

  public HighLightInputVector(HighLightInput[] arr) {
    this();
    // With a two-element array this calls reserve(2) before two adds, so the native storage is
    // sized once up front.
    reserve(arr.length);
    for (HighLightInput elt : arr)
      add(elt);
  }

  public long capacity() {
    return EOHighLightJNI.HighLightInputVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    EOHighLightJNI.HighLightInputVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return EOHighLightJNI.HighLightInputVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.HighLightInputVector_clear(swigCPtr, this);
  }

  public boolean add(HighLightInput x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public HighLightInput remove(int index) {
    // The removed element comes back as an owning wrapper, so freeing its native memory falls to
    // the caller's object.
    modCount++;
    return doRemove(index);
  }

  public HighLightInput get(int index) {
    return doGet(index);
  }

  public HighLightInput set(int index, HighLightInput val) {
    return doSet(index, val);
  }

  public int size() {
    return doSize();
  }

  public void add(int index, HighLightInput x) {
    modCount++;
    doAdd(index, x);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.HighLightInputVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
