/*
 * Presents a native vector of HLResultByMedia records as a java.util.List, forwarding every
 * operation through EOHighLightJNI with swigCPtr. Writes pass both the element's native pointer
 * and the element object. Reads return fresh owning wrappers, so two get calls for the same index
 * give two distinct Java objects. The add and remove variants bump modCount first so AbstractList
 * iterators detect structural change; set and clear leave it alone.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class HLResultByMediaVector extends AbstractList<HLResultByMedia> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Builds an empty owning vector and appends in iteration order. A null element is passed as
   * pointer 0.
   */
  public HLResultByMediaVector(Iterable<HLResultByMedia> iterable) {
    this();
    Iterator<HLResultByMedia> iterator = iterable.iterator();

    while(iterator.hasNext()) {
      HLResultByMedia media = iterator.next();
      this.add(media);
    }

  }

  /**
   * Has the native side build count entries from one record, so 3 and m give a three-element
   * vector made from m.
   */
  public HLResultByMediaVector(int count, HLResultByMedia media) {
    this(EOHighLightJNI.new_HLResultByMediaVector__SWIG_2(count, HLResultByMedia.getCPtr(media), media), true);
  }

  public HLResultByMediaVector(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public HLResultByMediaVector() {
    this(EOHighLightJNI.new_HLResultByMediaVector__SWIG_0(), true);
  }

  public HLResultByMediaVector(HLResultByMediaVector other) {
    this(EOHighLightJNI.new_HLResultByMediaVector__SWIG_1(getCPtr(other), other), true);
  }

  /**
   * Reserves medias.length slots before appending, so growth happens up front.
   */
  public HLResultByMediaVector(HLResultByMedia[] medias) {
    this();
    this.reserve((long)medias.length);
    HLResultByMedia[] array = medias;
    int length = medias.length;

    for(int index = 0; index < length; ++index) {
      HLResultByMedia media = array[index];
      this.add(media);
    }

  }

  public static long getCPtr(HLResultByMediaVector vector) {
    return vector == null ? 0L : vector.swigCPtr;
  }

  public boolean add(HLResultByMedia media) {
    ++this.modCount;
    this.doAdd(media);
    return true;
  }

  public long capacity() {
    return EOHighLightJNI.HLResultByMediaVector_capacity(this.swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.HLResultByMediaVector_clear(this.swigCPtr, this);
  }

  /**
   * Frees at most once. Ownership drops before delete_HLResultByMediaVector, and the pointer is
   * zeroed even when the wrapper only borrows it.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        EOHighLightJNI.delete_HLResultByMediaVector(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }

  }

  public void finalize() {
    this.delete();
  }

  public HLResultByMedia get(int index) {
    return this.doGet(index);
  }

  public boolean isEmpty() {
    return EOHighLightJNI.HLResultByMediaVector_isEmpty(this.swigCPtr, this);
  }

  public HLResultByMedia remove(int index) {
    ++this.modCount;
    return this.doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    ++this.modCount;
    this.doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long count) {
    EOHighLightJNI.HLResultByMediaVector_reserve(this.swigCPtr, this, count);
  }

  public HLResultByMedia set(int index, HLResultByMedia media) {
    return this.doSet(index, media);
  }

  public int size() {
    return this.doSize();
  }

  private void doAdd(HLResultByMedia media) {
    EOHighLightJNI.HLResultByMediaVector_doAdd__SWIG_0(this.swigCPtr, this, HLResultByMedia.getCPtr(media), media);
  }

  private void doAdd(int index, HLResultByMedia media) {
    EOHighLightJNI.HLResultByMediaVector_doAdd__SWIG_1(this.swigCPtr, this, index, HLResultByMedia.getCPtr(media), media);
  }

  /**
   * Each call wraps the returned address as owning, so the caller's wrapper frees it on delete or
   * finalize.
   */
  private HLResultByMedia doGet(int index) {
    return new HLResultByMedia(EOHighLightJNI.HLResultByMediaVector_doGet(this.swigCPtr, this, index), true);
  }

  private HLResultByMedia doRemove(int index) {
    return new HLResultByMedia(EOHighLightJNI.HLResultByMediaVector_doRemove(this.swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.HLResultByMediaVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Writes media's pointer at index, then returns the native result as a new owning wrapper.
   */
  private HLResultByMedia doSet(int index, HLResultByMedia media) {
    return new HLResultByMedia(EOHighLightJNI.HLResultByMediaVector_doSet(this.swigCPtr, this, index, HLResultByMedia.getCPtr(media), media), true);
  }

  private int doSize() {
    return EOHighLightJNI.HLResultByMediaVector_doSize(this.swigCPtr, this);
  }

  /**
   * Inserts at index. This is a structural change, so modCount moves first, as in add(media).
   */
  public void add(int index, HLResultByMedia media) {
    ++this.modCount;
    this.doAdd(index, media);
  }
}
