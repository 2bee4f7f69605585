/*
 * Presents a native vector of tags as a random-access List of Tag wrappers, forwarding every
 * operation to a native call on the handle in swigCPtr. Elements pass in as handles obtained
 * through Tag.getCPtr. Structural changes bump modCount so that AbstractList's iterators fail
 * fast. delete frees the native vector only when this wrapper owns it, and finalize calls delete
 * as a fallback.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of native Tag objects. set and remove each return a new wrapper that owns its native Tag,
 * get returns a non-owning wrapper of the stored Tag, and each returns null for a zero pointer.
 */
public class TagVector extends AbstractList<Tag> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TagVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TagVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, and the handle is cleared, so repeated calls or a race with finalize free the
   * vector at most once; a non-owning wrapper only drops its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TagVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  private void doAdd(Tag value) {
    // A null Tag is sent as handle 0.
    ILASDKDouyinJNI.TagVector_doAdd__SWIG_0(swigCPtr, this, Tag.getCPtr(value), value);
  }

  private void doAdd(int index, Tag value) {
    ILASDKDouyinJNI.TagVector_doAdd__SWIG_1(swigCPtr, this, index, Tag.getCPtr(value), value);
  }

  private Tag doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.TagVector_doRemove(swigCPtr, this, index);
    // Deleting or finalizing the returned Tag frees the native object that the handle refers to.
    return (cPtr == 0) ? null : new Tag(cPtr, true);
  }

  private Tag doGet(int index) {
    long cPtr = ILASDKDouyinJNI.TagVector_doGet(swigCPtr, this, index);
    // Ownership is false here: the wrapper refers to the Tag still stored in the vector and does
    // not free it when deleted or finalized.
    return (cPtr == 0) ? null : new Tag(cPtr, false);
  }

  private Tag doSet(int index, Tag value) {
    long cPtr = ILASDKDouyinJNI.TagVector_doSet(swigCPtr, this, index, Tag.getCPtr(value), value);
    return (cPtr == 0) ? null : new Tag(cPtr, true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.TagVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.TagVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.TagVector_isEmpty(swigCPtr, this);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public void clear() {
    ILASDKDouyinJNI.TagVector_clear(swigCPtr, this);
  }

  @Override
  public Tag get(int index) {
    return doGet(index);
  }

  @Override
  public Tag set(int index, Tag value) {
    return doSet(index, value);
  }

  @Override
  public boolean add(Tag value) {
    // The same count drives AbstractList's iterator checks; set does not change it because the
    // size stays the same.
    modCount++; doAdd(value); return true;
  }

  @Override
  public void add(int index, Tag value) {
    modCount++; doAdd(index, value);
  }

  @Override
  public Tag remove(int index) {
    modCount++; return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++; doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.TagVector_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return ILASDKDouyinJNI.TagVector_capacity(swigCPtr, this);
  }

  public TagVector() {
    this(ILASDKDouyinJNI.new_TagVector__SWIG_0(), true);
  }

  /**
   * Builds a new owned native vector from other's handle; a null other passes 0.
   */
  public TagVector(TagVector other) {
    this(ILASDKDouyinJNI.new_TagVector__SWIG_1(TagVector.getCPtr(other), other), true);
  }

  public TagVector(int size, Tag value) {
    this(ILASDKDouyinJNI.new_TagVector__SWIG_2(size, Tag.getCPtr(value), value), true);
  }

  /**
   * Elements are added one at a time through add, and each add raises modCount.
   */
  public TagVector(final Iterable<Tag> iterable) {
    this();
    for (Tag element : iterable) {
      add(element);
    }
  }

  public TagVector(Tag[] array) {
    this();
    // Passes the array length to reserve before the adds; a null array throws NullPointerException
    // here.
    reserve(array.length);
    for (Tag element : array) {
      add(element);
    }
  }

}
