/*
 * Presents a native vector of face records as a java.util.List<Face>. List calls forward to
 * private do* helpers, which pass the vector's address and each Face's own address to
 * ILASDKDouyinJNI. Element reads and element removals differ in ownership: borrowed wrappers for
 * elements that stay in the vector, owned wrappers for elements taken out. Mutators bump modCount
 * for AbstractList's iterators, while storage and bounds stay native. Faces from earlier get calls
 * rest on the vector's storage, so they should be kept only while the vector is unchanged.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FaceVector extends AbstractList<Face> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses in this package can adjust ownership directly.
   */
  protected transient boolean swigCMemOwn;

  public FaceVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FaceVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native vector only when this wrapper owns it; clearing the flag first makes repeated
   * calls and a later finalize harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_FaceVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override public void finalize() {
    delete();
  }

  @Override
  public Face get(int index) {
    // Each call builds a new wrapper, and Face does not override equals. So get(0).equals(get(0))
    // is false, and contains or indexOf with a fresh wrapper will not match by content.
    return doGet(index);
  }

  @Override
  public Face set(int index, Face e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(Face e) {
    modCount++;
    // The Face's address is what crosses to native code, so adding a null Face sends address zero.
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Face e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Face remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  public FaceVector(Iterable<Face> iterable) {
    this();
    // No unboxing happens here, unlike the number vectors, so null elements reach native code as
    // address zero.
    for (Face e : iterable)
      add(e);
  }

  public FaceVector() {
    this(ILASDKDouyinJNI.new_FaceVector__SWIG_0(), true);
  }

  public FaceVector(FaceVector other) {
    this(ILASDKDouyinJNI.new_FaceVector__SWIG_1(FaceVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.FaceVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.FaceVector_reserve(swigCPtr, this, n);
  }

  public FaceVector(int count, Face value) {
    // Creates count elements from value's record; for example, (2, f) gives a two-element vector
    // built from f.
    this(ILASDKDouyinJNI.new_FaceVector__SWIG_2(count, Face.getCPtr(value), value), true);
  }

  public FaceVector(Face[] initialElements) {
    this();
    // Reserving the array length first lets the following adds append without repeated regrowth.
    reserve(initialElements.length);
    for (Face e : initialElements) {
      add(e);
    }
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.FaceVector_isEmpty(swigCPtr, this);
  }

  /**
   * Calls native code directly and, unlike add and remove, does not bump modCount.
   */
  public void clear() {
    ILASDKDouyinJNI.FaceVector_clear(swigCPtr, this);
  }

  /**
   * Each read builds a new Face over the returned pointer without owning it, since the element
   * stays owned by the vector; a zero pointer gives null.
   */
  private Face doGet(int index) {
    long cPtr = ILASDKDouyinJNI.FaceVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Face(cPtr, false);
  }

  /**
   * The previous element comes back as an owned Face; a zero pointer gives null.
   */
  private Face doSet(int index, Face e) {
    long cPtr = ILASDKDouyinJNI.FaceVector_doSet(swigCPtr, this, index, Face.getCPtr(e), e);
    return (cPtr == 0) ? null : new Face(cPtr, true);
  }

  private void doAdd(Face e) {
    ILASDKDouyinJNI.FaceVector_doAdd__SWIG_0(swigCPtr, this, Face.getCPtr(e), e);
  }

  private void doAdd(int index, Face e) {
    ILASDKDouyinJNI.FaceVector_doAdd__SWIG_1(swigCPtr, this, index, Face.getCPtr(e), e);
  }

  private Face doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.FaceVector_doRemove(swigCPtr, this, index);
    // The removed element comes back owned by the returned Face, so it is freed once that wrapper
    // is deleted or finalized; a zero address gives null.
    return (cPtr == 0) ? null : new Face(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.FaceVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return ILASDKDouyinJNI.FaceVector_doSize(swigCPtr, this);
  }

}
