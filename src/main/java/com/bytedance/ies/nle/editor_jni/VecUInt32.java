/*
 * Presents a native vector of integers as a java.util.List of Long. Each operation forwards to
 * NLETemplateJNI with the native address in swigCPtr. Boxed Long values are converted to primitive
 * long before crossing to native code, and native results are boxed back on return. Size-changing
 * methods bump modCount, and the native vector is freed by delete only while this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecUInt32 extends AbstractList<Long> implements RandomAccess {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public VecUInt32(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VecUInt32 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  /**
   * Runs at most one native delete per object: ownership is dropped before the call, and the
   * zeroed pointer stops repeated or concurrent calls.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLETemplateJNI.delete_VecUInt32(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }
  
  /**
   * Boxes each primitive with Long.valueOf and appends it after reserving space; an empty array
   * yields an empty native vector.
   */
  public VecUInt32(long[] initialElements) {
    this();
    reserve(initialElements.length);
    for (long element : initialElements) {
      add(Long.valueOf(element));
    }
  }
  
  public VecUInt32(Iterable<Long> other) {
    this();
    for (Long element : other) {
      add(element);
    }
  }
  
  
  public VecUInt32(VecUInt32 other) {
    this(NLETemplateJNI.new_VecUInt32__SWIG_1(VecUInt32.getCPtr(other), other), true);
  }
  
  
  public VecUInt32(int count, long value) {
    this(NLETemplateJNI.new_VecUInt32__SWIG_2(count, value), true);
  }
  
  
  public VecUInt32() {
    this(NLETemplateJNI.new_VecUInt32__SWIG_0(), true);
  }
  
    
  public int size() {
    return doSize();
  }

  
  /**
   * longValue unboxes the argument, so adding null throws NullPointerException before the native
   * vector is touched.
   */
  public boolean add(Long o) {
    modCount++;
    doAdd(o.longValue());
    return true;
  }

  
  public void add(int index, Long o) {
    modCount++;
    doAdd(index, o.longValue());
  }

  
  public Long remove(int index) {
    modCount++;
    return doRemove(index);
  }

  
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  
  /**
   * The Long argument is auto-unboxed for doSet, so a null value throws NullPointerException, and
   * modCount stays unchanged.
   */
  public Long set(int index, Long o) {
    return doSet(index, o);
  }

  
  /**
   * The primitive long from doGet is auto-boxed to Long.
   */
  public Long get(int index) {
    return doGet(index);
  }

  
  
  public boolean isEmpty() {
    return NLETemplateJNI.VecUInt32_isEmpty(swigCPtr, this);
  }
  

  
  public void clear() {
    NLETemplateJNI.VecUInt32_clear(swigCPtr, this);
  }

  
  
  /**
   * Reports the native vector's allocated room, which can be larger than size.
   */
  public long capacity() {
    return NLETemplateJNI.VecUInt32_capacity(swigCPtr, this);
  }
  

  
  public void reserve(long n) {
    NLETemplateJNI.VecUInt32_reserve(swigCPtr, this, n);
  }
  

  
  
  private int doSize() {
    return NLETemplateJNI.VecUInt32_doSize(swigCPtr, this);
  }
  

  
  
  private void doAdd(long value) {
    NLETemplateJNI.VecUInt32_doAdd__SWIG_0(swigCPtr, this, value);
  }
  

  
  
  private void doAdd(int index, long value) {
    NLETemplateJNI.VecUInt32_doAdd__SWIG_1(swigCPtr, this, index, value);
  }
  

  
  
  private long doRemove(int index) {
    return NLETemplateJNI.VecUInt32_doRemove(swigCPtr, this, index);
  }
  

  
  
  private long doGet(int index) {
    return NLETemplateJNI.VecUInt32_doGet(swigCPtr, this, index);
  }
  

  
  
  private long doSet(int index, long val) {
    return NLETemplateJNI.VecUInt32_doSet(swigCPtr, this, index, val);
  }
  

  
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    NLETemplateJNI.VecUInt32_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  

}
