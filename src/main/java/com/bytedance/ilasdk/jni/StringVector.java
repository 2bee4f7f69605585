/*
 * Presents a native string vector as a random-access java.util.List, with each list operation
 * forwarded to a native call on the handle in swigCPtr. Structural changes bump modCount so that
 * AbstractList's iterators fail fast on concurrent modification. get and set leave modCount alone
 * because they keep the size. delete frees the native vector only when this wrapper owns it, and
 * finalize calls delete as a fallback.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class StringVector extends AbstractList<String> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, and the handle is cleared, so a repeat call or a race with finalize frees the
   * vector at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  private void doAdd(String value) {
    ILASDKDouyinJNI.StringVector_doAdd__SWIG_0(swigCPtr, this, value);
  }

  private void doAdd(int index, String value) {
    ILASDKDouyinJNI.StringVector_doAdd__SWIG_1(swigCPtr, this, index, value);
  }

  private String doRemove(int index) {
    return ILASDKDouyinJNI.StringVector_doRemove(swigCPtr, this, index);
  }

  private String doGet(int index) {
    return ILASDKDouyinJNI.StringVector_doGet(swigCPtr, this, index);
  }

  private String doSet(int index, String value) {
    return ILASDKDouyinJNI.StringVector_doSet(swigCPtr, this, index, value);
  }

  private int doSize() {
    return ILASDKDouyinJNI.StringVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.StringVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringVector_isEmpty(swigCPtr, this);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public void clear() {
    ILASDKDouyinJNI.StringVector_clear(swigCPtr, this);
  }

  @Override
  public String get(int index) {
    return doGet(index);
  }

  @Override
  public String set(int index, String value) {
    return doSet(index, value);
  }

  @Override
  public boolean add(String value) {
    // modCount rises before the native add, so an AbstractList iterator already open on this list
    // throws ConcurrentModificationException on its next step.
    modCount++; doAdd(value); return true;
  }

  @Override
  public void add(int index, String value) {
    modCount++; doAdd(index, value);
  }

  @Override
  public String remove(int index) {
    modCount++; return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++; doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.StringVector_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return ILASDKDouyinJNI.StringVector_capacity(swigCPtr, this);
  }

  public StringVector() {
    this(ILASDKDouyinJNI.new_StringVector__SWIG_0(), true);
  }

  public StringVector(StringVector other) {
    this(ILASDKDouyinJNI.new_StringVector__SWIG_1(StringVector.getCPtr(other), other), true);
  }

  public StringVector(int size, String value) {
    this(ILASDKDouyinJNI.new_StringVector__SWIG_2(size, value), true);
  }

  /**
   * An Iterable's size is not known in advance, so the elements are added one by one, in iteration
   * order, without reserving first.
   */
  public StringVector(final Iterable<String> iterable) {
    this();
    for (String element : iterable) {
      add(element);
    }
  }

  public StringVector(String[] array) {
    this();
    // Passes array.length to reserve before adding each element in order; a null array throws
    // NullPointerException at array.length.
    reserve(array.length);
    for (String element : array) {
      add(element);
    }
  }

}
