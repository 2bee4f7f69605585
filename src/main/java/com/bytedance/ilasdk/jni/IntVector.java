/*
 * Exposes a native int vector as a java.util.List. Every read and write crosses into
 * ILASDKDouyinJNI through swigCPtr, and the boxed List methods hand off to private do* helpers
 * that take primitives. The object frees the native vector on delete or finalization when it owns
 * it, and after delete its pointer is zero.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class IntVector extends AbstractList<Integer> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IntVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntVector obj) {
    // A null wrapper maps to pointer 0 for native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees only owned memory and clears both the flag and the pointer, so a second delete or a
   * later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_IntVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntVector() {
    this(ILASDKDouyinJNI.new_IntVector__SWIG_0(), true);
  }

  public IntVector(IntVector other) {
    this(ILASDKDouyinJNI.new_IntVector__SWIG_1(IntVector.getCPtr(other), other), true);
  }

  
public Integer get(int index) {
    return doGet(index);
  }

  
public Integer set(int index, Integer e) {
    return doSet(index, e);
  }

  
public boolean add(Integer e) {
    // modCount is bumped on each structural change so AbstractList iterators can detect concurrent
    // modification; set leaves it alone because it does not change the size.
    modCount++;
    // A null element is unboxed to int here and throws NullPointerException.
    doAdd(e);
    return true;
  }

  
public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }

  
public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  
public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  
public int size() {
    return doSize();
  }

  
public IntVector(int n, int v) {
    this(ILASDKDouyinJNI.new_IntVector__SWIG_2(n, v), true);
  }

  
public void clear() {
    ILASDKDouyinJNI.IntVector_clear(swigCPtr, this);
  }

  
public void reserve(long n) {
    ILASDKDouyinJNI.IntVector_reserve(swigCPtr, this, n);
  }

  
public long capacity() {
    return ILASDKDouyinJNI.IntVector_capacity(swigCPtr, this);
  }

      public IntVector(int[] initialElements) {
    this();
    // Reserving the full length first lets the loop append without repeatedly regrowing the native
    // buffer.
    reserve(initialElements.length);

    for (int element : initialElements) {
      add(element);
    }
  }

      public IntVector(Iterable<Integer> initialElements) {
    this();
    // Each element is unboxed to int, so a null element throws NullPointerException and leaves the
    // vector partly filled.
    for (int element : initialElements) {
      add(element);
    }
  }

  
public boolean isEmpty() {
    return ILASDKDouyinJNI.IntVector_isEmpty(swigCPtr, this);
  }

  private void doAdd(int x) {
    ILASDKDouyinJNI.IntVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, int x) {
    ILASDKDouyinJNI.IntVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private int doRemove(int index) {
    return ILASDKDouyinJNI.IntVector_doRemove(swigCPtr, this, index);
  }

  private int doGet(int index) {
    return ILASDKDouyinJNI.IntVector_doGet(swigCPtr, this, index);
  }

  private int doSet(int index, int val) {
    return ILASDKDouyinJNI.IntVector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.IntVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return ILASDKDouyinJNI.IntVector_doSize(swigCPtr, this);
  }

}
