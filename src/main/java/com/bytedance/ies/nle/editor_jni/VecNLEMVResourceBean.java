/*
 * Exposes a native list of NLEMVResourceBean elements as a java.util.List by forwarding every list
 * operation to NLEMediaJniJNI, together with the handle held in swigCPtr. Element handles that
 * come back from the native side are wrapped in new NLEMVResourceBean objects. delete() frees the
 * native list only while this wrapper owns it, and then zeroes the handle. finalize() runs the
 * same path when the wrapper is collected, so delete() works as the early release.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMVResourceBean extends AbstractList<NLEMVResourceBean> implements RandomAccess {
  /**
   * Native address of the list. A value of 0 means there is none, or that it has already been
   * released. Because the field is transient, Java serialization skips it.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native list. The field is protected,
   * and this class has no setter for it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle without copying it. Pass false for cMemoryOwn when something else
   * frees the list.
   */
  public VecNLEMVResourceBean(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VecNLEMVResourceBean() {
    this(NLEMediaJniJNI.new_VecNLEMVResourceBean__SWIG_0(), true);
  }

  /**
   * Sending other along with its handle keeps that wrapper reachable for the length of the native
   * call. Its finalizer therefore cannot release the source while the copy is being made.
   */
  public VecNLEMVResourceBean(VecNLEMVResourceBean other) {
    this(NLEMediaJniJNI.new_VecNLEMVResourceBean__SWIG_1(getCPtr(other), other), true);
  }

  /**
   * Null maps to 0, the same value that a deleted wrapper holds.
   */
  public static long getCPtr(VecNLEMVResourceBean obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized, so an explicit call and the finalizer thread cannot both release the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so a repeated call never frees the list a
        // second time.
        swigCMemOwn = false;
        NLEMediaJniJNI.delete_VecNLEMVResourceBean(swigCPtr);
      }
      // The handle is cleared even when the list is not owned, so this wrapper stops referring to
      // memory it does not control.
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEMediaJniJNI.VecNLEMVResourceBean_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEMediaJniJNI.VecNLEMVResourceBean_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEMediaJniJNI.VecNLEMVResourceBean_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEMediaJniJNI.VecNLEMVResourceBean_clear(swigCPtr, this);
  }

  public VecNLEMVResourceBean(NLEMVResourceBean[] initialElements) {
    this();
    // Capacity is requested once for the known length. For a 3-element array this means
    // reserve(3), then three add calls, which raise modCount by 3.
    reserve(initialElements.length);

    for (NLEMVResourceBean element : initialElements) {
      add(element);
    }
  }

  /**
   * An Iterable gives no length up front, so no reserve is made and elements are appended in
   * iteration order.
   */
  public VecNLEMVResourceBean(Iterable<NLEMVResourceBean> initialElements) {
    this();
    for (NLEMVResourceBean element : initialElements) {
      add(element);
    }
  }

  public NLEMVResourceBean get(int index) {
    return doGet(index);
  }

  public NLEMVResourceBean set(int index, NLEMVResourceBean e) {
    return doSet(index, e);
  }

  public boolean add(NLEMVResourceBean e) {
    // Counting structural changes lets AbstractList iterators fail fast. set leaves the size
    // unchanged and does not count.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEMVResourceBean e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEMVResourceBean remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList's subList(from, to).clear() calls this with a half-open range, so subList(1,
   * 3).clear() passes 1 and 3.
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  /**
   * A null value is sent as handle 0. The new native list is owned by this wrapper.
   */
  public VecNLEMVResourceBean(int count, NLEMVResourceBean value) {
    this(NLEMediaJniJNI.new_VecNLEMVResourceBean__SWIG_2(count, NLEMVResourceBean.getCPtr(value), value), true);
  }

  private NLEMVResourceBean doGet(int index) {
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doGet(swigCPtr, this, index);
    // A 0 handle becomes null. Any other handle gets a new owning wrapper, so two get(0) calls
    // return distinct Java objects.
    return (cPtr == 0) ? null : new NLEMVResourceBean(cPtr, true);
  }

  private NLEMVResourceBean doSet(int index, NLEMVResourceBean e) {
    // The result is mapped the same way as in doGet.
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doSet(swigCPtr, this, index, NLEMVResourceBean.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLEMVResourceBean(cPtr, true);
  }

  private void doAdd(NLEMVResourceBean e) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doAdd__SWIG_0(swigCPtr, this, NLEMVResourceBean.getCPtr(e), e);
  }

  private void doAdd(int index, NLEMVResourceBean e) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doAdd__SWIG_1(swigCPtr, this, index, NLEMVResourceBean.getCPtr(e), e);
  }

  private NLEMVResourceBean doRemove(int index) {
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEMVResourceBean(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEMediaJniJNI.VecNLEMVResourceBean_doSize(swigCPtr, this);
  }

}
