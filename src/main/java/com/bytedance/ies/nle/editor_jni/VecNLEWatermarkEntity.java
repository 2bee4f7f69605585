/*
 * Maps a native vector of NLEWatermarkEntity handles onto the Java List interface through
 * NLEMediaJniJNI. Reads and writes go through private do-methods that pass the stored address to
 * the native side. Add and remove bump modCount for AbstractList's iterators. The ownership flag
 * is protected and has no setter here, so only subclasses can change it after construction. Delete
 * frees an owned vector once and zeroes the address.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEWatermarkEntity extends AbstractList<NLEWatermarkEntity> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector; true for every vector created by this class's
   * own constructors.
   */
  protected transient boolean swigCMemOwn;

  public VecNLEWatermarkEntity(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEWatermarkEntity obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Cleared before the native free, so repeated deletes release the vector only once.
        swigCMemOwn = false;
        NLEMediaJniJNI.delete_VecNLEWatermarkEntity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private int doSize() {
    return NLEMediaJniJNI.VecNLEWatermarkEntity_doSize(swigCPtr, this);
  }

  private void doAdd(NLEWatermarkEntity e) {
    NLEMediaJniJNI.VecNLEWatermarkEntity_doAdd__SWIG_0(swigCPtr, this, NLEWatermarkEntity.getCPtr(e), e);
  }

 private void doAdd(int index, NLEWatermarkEntity e) {
    NLEMediaJniJNI.VecNLEWatermarkEntity_doAdd__SWIG_1(swigCPtr, this, index, NLEWatermarkEntity.getCPtr(e), e);
  }

  private NLEWatermarkEntity doRemove(int index) {
    // The returned handle is wrapped directly, so this method always yields an object and never
    // null.
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doRemove(swigCPtr, this, index), true);
  }

  private NLEWatermarkEntity doGet(int index) {
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doGet(swigCPtr, this, index), true);
  }

  private NLEWatermarkEntity doSet(int index, NLEWatermarkEntity e) {
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doSet(swigCPtr, this, index, NLEWatermarkEntity.getCPtr(e), e), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEMediaJniJNI.VecNLEWatermarkEntity_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public VecNLEWatermarkEntity() {
    this(NLEMediaJniJNI.new_VecNLEWatermarkEntity__SWIG_0(), true);
  }

  public VecNLEWatermarkEntity(VecNLEWatermarkEntity x) {
    this(NLEMediaJniJNI.new_VecNLEWatermarkEntity__SWIG_1(VecNLEWatermarkEntity.getCPtr(x), x), true);
  }

  public VecNLEWatermarkEntity(NLEWatermarkEntity[] initialElements) {
      this();
      // Reserves the array's length first, then appends; an empty array gives reserve(0) and no
      // adds.
      reserve(initialElements.length);
      for (NLEWatermarkEntity e : initialElements)
          add(e);
  }

  public VecNLEWatermarkEntity(Iterable<NLEWatermarkEntity> list) {
      this();
      for (NLEWatermarkEntity e : list)
          add(e);
  }

  public VecNLEWatermarkEntity(int capacity, NLEWatermarkEntity ve) {
    this(NLEMediaJniJNI.new_VecNLEWatermarkEntity__SWIG_2(capacity, NLEWatermarkEntity.getCPtr(ve), ve), true);
  }

  public long capacity() {
    return NLEMediaJniJNI.VecNLEWatermarkEntity_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEMediaJniJNI.VecNLEWatermarkEntity_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEMediaJniJNI.VecNLEWatermarkEntity_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEMediaJniJNI.VecNLEWatermarkEntity_clear(swigCPtr, this);
  }

  public NLEWatermarkEntity get(int index) {
    return doGet(index);
  }

  public NLEWatermarkEntity set(int index, NLEWatermarkEntity element) {
    return doSet(index, element);
  }

  public boolean add(NLEWatermarkEntity e) {
    // Incremented before the native call, so open iterators treat the list as changed.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEWatermarkEntity e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEWatermarkEntity remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    // AbstractList's iteration and indexOf stop at this count, so each of their steps queries the
    // native size.
    return doSize();
  }

}
