/*
 * Presents a native float vector as a mutable java.util.List<Float>, so standard collection code
 * can read and edit it in place. Each list operation forwards to an EOHighLightJNI call that gets
 * swigCPtr along with this object. Structural changes bump modCount first, so AbstractList
 * iterators fail fast. The native memory is freed by delete or finalize, but only while
 * swigCMemOwn is true.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class FloatVector extends AbstractList<Float> implements RandomAccess {
  /**
   * Address of the native vector. It becomes 0 after delete, and getCPtr also reports 0 for a null
   * wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Builds an empty owning vector, then appends in iteration order. Each Float is unboxed on
   * assignment, so a null element throws NullPointerException.
   */
  public FloatVector(Iterable<Float> iterable) {
    this();
    Iterator<Float> iterator = iterable.iterator();

    while(iterator.hasNext()) {
      float value = iterator.next();
      this.add(value);
    }

  }

  public FloatVector(int count, float value) {
    this(EOHighLightJNI.new_FloatVector__SWIG_2(count, value), true);
  }

  public FloatVector(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public FloatVector() {
    this(EOHighLightJNI.new_FloatVector__SWIG_0(), true);
  }

  public FloatVector(FloatVector other) {
    this(EOHighLightJNI.new_FloatVector__SWIG_1(getCPtr(other), other), true);
  }

  /**
   * Reserves room for values.length elements before appending, so a 1000-element array costs one
   * reserve call and 1000 doAdd calls.
   */
  public FloatVector(float[] values) {
    this();
    this.reserve((long)values.length);
    float[] array = values;
    int length = values.length;

    for(int index = 0; index < length; ++index) {
      float value = array[index];
      this.add(value);
    }

  }

  public static long getCPtr(FloatVector vector) {
    return vector == null ? 0L : vector.swigCPtr;
  }

  /**
   * Unboxing value for doAdd throws NullPointerException on null, after modCount has already
   * moved.
   */
  public boolean add(Float value) {
    ++this.modCount;
    this.doAdd(value);
    return true;
  }

  public long capacity() {
    return EOHighLightJNI.FloatVector_capacity(this.swigCPtr, this);
  }

  public void clear() {
    EOHighLightJNI.FloatVector_clear(this.swigCPtr, this);
  }

  /**
   * Frees at most once. Ownership is cleared before delete_FloatVector, and the pointer is zeroed
   * even for a borrowing wrapper, so later calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        EOHighLightJNI.delete_FloatVector(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }

  }

  public void finalize() {
    this.delete();
  }

  public Float get(int index) {
    return this.doGet(index);
  }

  public boolean isEmpty() {
    return EOHighLightJNI.FloatVector_isEmpty(this.swigCPtr, this);
  }

  public Float remove(int index) {
    ++this.modCount;
    return this.doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    ++this.modCount;
    this.doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long count) {
    EOHighLightJNI.FloatVector_reserve(this.swigCPtr, this, count);
  }

  /**
   * Not a structural change, so unlike add and remove it leaves modCount unchanged. It returns the
   * previous element.
   */
  public Float set(int index, Float value) {
    return this.doSet(index, value);
  }

  public int size() {
    return this.doSize();
  }

  private void doAdd(float value) {
    EOHighLightJNI.FloatVector_doAdd__SWIG_0(this.swigCPtr, this, value);
  }

  private void doAdd(int index, float value) {
    EOHighLightJNI.FloatVector_doAdd__SWIG_1(this.swigCPtr, this, index, value);
  }

  private float doGet(int index) {
    return EOHighLightJNI.FloatVector_doGet(this.swigCPtr, this, index);
  }

  private float doRemove(int index) {
    return EOHighLightJNI.FloatVector_doRemove(this.swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.FloatVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }

  private float doSet(int index, float value) {
    return EOHighLightJNI.FloatVector_doSet(this.swigCPtr, this, index, value);
  }

  private int doSize() {
    return EOHighLightJNI.FloatVector_doSize(this.swigCPtr, this);
  }

  public void add(int index, Float value) {
    ++this.modCount;
    this.doAdd(index, value);
  }
}
