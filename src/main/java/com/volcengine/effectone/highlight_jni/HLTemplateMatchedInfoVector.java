/*
 * Presents a native sequence of HLTemplateMatchedInfo values as a java.util.List. Each public list
 * method forwards to a private do* helper, which hands the native pointer and the wrapper itself
 * to EOHighLightJNI. The Java object holds only that pointer and an ownership flag. Structural
 * changes bump modCount so that AbstractList iterators fail fast.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class HLTemplateMatchedInfoVector extends AbstractList<HLTemplateMatchedInfo> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HLTemplateMatchedInfoVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HLTemplateMatchedInfoVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees the native vector at most once. The flag is cleared before the free and the pointer is
   * zeroed after it, so a second call, or finalize after an explicit delete, does nothing. A
   * non-owning wrapper only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_HLTemplateMatchedInfoVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(HLTemplateMatchedInfo x) {
    // Passing this beside swigCPtr keeps the wrapper reachable, so its finalizer cannot free the
    // vector while the native call runs.
    EOHighLightJNI.HLTemplateMatchedInfoVector_doAdd__SWIG_0(swigCPtr, this, HLTemplateMatchedInfo.getCPtr(x), x);
  }

  private void doAdd(int index, HLTemplateMatchedInfo x) {
    EOHighLightJNI.HLTemplateMatchedInfoVector_doAdd__SWIG_1(swigCPtr, this, index, HLTemplateMatchedInfo.getCPtr(x), x);
  }

  private HLTemplateMatchedInfo doRemove(int index) {
    // The returned wrapper is marked as owner, so its own delete or finalize frees the native
    // element it points to, apart from this list.
    return new HLTemplateMatchedInfo(EOHighLightJNI.HLTemplateMatchedInfoVector_doRemove(swigCPtr, this, index), true);
  }

  private HLTemplateMatchedInfo doGet(int index) {
    return new HLTemplateMatchedInfo(EOHighLightJNI.HLTemplateMatchedInfoVector_doGet(swigCPtr, this, index), true);
  }

  private HLTemplateMatchedInfo doSet(int index, HLTemplateMatchedInfo val) {
    return new HLTemplateMatchedInfo(EOHighLightJNI.HLTemplateMatchedInfoVector_doSet(swigCPtr, this, index, HLTemplateMatchedInfo.getCPtr(val), val), true);
  }

  private int doSize() {
    return EOHighLightJNI.HLTemplateMatchedInfoVector_doSize(swigCPtr, this);
  }

  public HLTemplateMatchedInfoVector() {
    this(EOHighLightJNI.new_HLTemplateMatchedInfoVector__SWIG_0(), true);
  }

  public HLTemplateMatchedInfoVector(HLTemplateMatchedInfoVector other) {
    this(EOHighLightJNI.new_HLTemplateMatchedInfoVector__SWIG_1(HLTemplateMatchedInfoVector.getCPtr(other), other), true);
  }

  public HLTemplateMatchedInfoVector(int count, HLTemplateMatchedInfo value) {
    this(EOHighLightJNI.new_HLTemplateMatchedInfoVector__SWIG_2(count, HLTemplateMatchedInfo.getCPtr(value), value), true);
  }

  public HLTemplateMatchedInfoVector(Iterable<HLTemplateMatchedInfo> list) {
    this();
    for (HLTemplateMatchedInfo elt : list)
      add(elt);
  }

  public HLTemplateMatchedInfoVector(HLTemplateMatchedInfo[] arr) {
    this();
    // Reserving arr.length first lets the native storage grow once. For a three-element array this
    // is reserve(3) followed by three adds, and an empty array adds nothing.
    reserve(arr.length);
    for (HLTemplateMatchedInfo elt : arr)
      add(elt);
  }

  public long capacity() {
    return EOHighLightJNI.HLTemplateMatchedInfoVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    EOHighLightJNI.HLTemplateMatchedInfoVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return EOHighLightJNI.HLTemplateMatchedInfoVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.HLTemplateMatchedInfoVector_clear(swigCPtr, this);
  }

  public boolean add(HLTemplateMatchedInfo x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public HLTemplateMatchedInfo remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public HLTemplateMatchedInfo get(int index) {
    return doGet(index);
  }

  public HLTemplateMatchedInfo set(int index, HLTemplateMatchedInfo val) {
    // Replacing an element is not a structural change, so modCount stays as it is and open
    // iterators keep working.
    return doSet(index, val);
  }

  public int size() {
    return doSize();
  }

  public void add(int index, HLTemplateMatchedInfo x) {
    modCount++;
    doAdd(index, x);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.HLTemplateMatchedInfoVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
