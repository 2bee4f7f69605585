/*
 * Presents a native vector of moment templates as a java.util List. get, set, add, remove,
 * removeRange and size go through private do helpers to EOHighLightJNI, while capacity, reserve,
 * isEmpty and clear call it directly. The add, remove and removeRange paths bump modCount first,
 * so iterators inherited from AbstractList fail fast when the list changes under them. Ownership
 * and release follow the same swigCMemOwn and swigCPtr scheme as CKMomentTemplate.
 */
package com.volcengine.effectone.highlight_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CKMomentTemplateVector extends AbstractList<CKMomentTemplate> implements RandomAccess {
  /**
   * Protected so subclasses can see ownership; when true, delete frees the native vector.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  @Override
  public boolean add(CKMomentTemplate template) {
    // modCount rises before the native add, so an iterator in use throws
    // ConcurrentModificationException on its next step instead of walking a changed list.
    this.modCount++;
    doAdd(template);
    return true;
  }

  @Override
  public CKMomentTemplate get(int index) {
    return doGet(index);
  }

  @Override
  public CKMomentTemplate set(int index, CKMomentTemplate val) {
    return doSet(index, val);
  }

  @Override
  public void add(int index, CKMomentTemplate template) {
    this.modCount++;
    doAdd(index, template);
  }

  @Override
  public CKMomentTemplate remove(int index) {
    this.modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  public CKMomentTemplateVector(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(CKMomentTemplateVector obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    long cPtr = this.swigCPtr;
    if (cPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        EOHighLightJNI.delete_CKMomentTemplateVector(cPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  public CKMomentTemplateVector() {
    this(EOHighLightJNI.new_CKMomentTemplateVector__SWIG_0(), true);
  }

  public CKMomentTemplateVector(CKMomentTemplateVector other) {
    // Builds a separate native vector from other's contents; a null other is sent as address 0.
    this(EOHighLightJNI.new_CKMomentTemplateVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return EOHighLightJNI.CKMomentTemplateVector_capacity(this.swigCPtr, this);
  }

  public void reserve(long n) {
    EOHighLightJNI.CKMomentTemplateVector_reserve(this.swigCPtr, this, n);
  }

  @Override
  public boolean isEmpty() {
    return EOHighLightJNI.CKMomentTemplateVector_isEmpty(this.swigCPtr, this);
  }

  @Override
  public void clear() {
    EOHighLightJNI.CKMomentTemplateVector_clear(this.swigCPtr, this);
  }

  private void doAdd(CKMomentTemplate template) {
    EOHighLightJNI.CKMomentTemplateVector_doAdd__SWIG_0(this.swigCPtr, this, CKMomentTemplate.getCPtr(template), template);
  }

  private void doAdd(int index, CKMomentTemplate template) {
    EOHighLightJNI.CKMomentTemplateVector_doAdd__SWIG_1(this.swigCPtr, this, index, CKMomentTemplate.getCPtr(template), template);
  }

  private CKMomentTemplate doRemove(int index) {
    return new CKMomentTemplate(EOHighLightJNI.CKMomentTemplateVector_doRemove(this.swigCPtr, this, index), true);
  }

  private CKMomentTemplate doGet(int index) {
    // Each call wraps the returned address in a new owning wrapper, so two gets of one index give
    // two distinct Java objects, and each frees the address it holds on delete.
    return new CKMomentTemplate(EOHighLightJNI.CKMomentTemplateVector_doGet(this.swigCPtr, this, index), true);
  }

  private CKMomentTemplate doSet(int index, CKMomentTemplate val) {
    // The element handed back is wrapped as owner in the same way as in doGet.
    return new CKMomentTemplate(EOHighLightJNI.CKMomentTemplateVector_doSet(this.swigCPtr, this, index, CKMomentTemplate.getCPtr(val), val), true);
  }

  private int doSize() {
    return EOHighLightJNI.CKMomentTemplateVector_doSize(this.swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    EOHighLightJNI.CKMomentTemplateVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Adds elements one at a time through add, so modCount rises once per element; an empty iterable
   * leaves the vector empty.
   */
  public CKMomentTemplateVector(Iterable<CKMomentTemplate> iterable) {
    this();
    for (CKMomentTemplate template : iterable) {
      add(template);
    }
  }

  public CKMomentTemplateVector(CKMomentTemplate[] initialElements) {
    this();
    // Reserving the array length first lets the native vector allocate once instead of growing
    // during the adds; a null array throws NullPointerException here.
    reserve(initialElements.length);
    for (CKMomentTemplate template : initialElements) {
      add(template);
    }
  }

  public CKMomentTemplateVector(int count, CKMomentTemplate value) {
    // Built by one native call from count and value, not by repeated add.
    this(EOHighLightJNI.new_CKMomentTemplateVector__SWIG_2(count, CKMomentTemplate.getCPtr(value), value), true);
  }
}
