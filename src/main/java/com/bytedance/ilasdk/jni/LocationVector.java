/*
 * Exposes a native vector of Location records as a Java List whose reads and writes go through the
 * JNI bridge by the held pointer, so no elements are stored on the Java side. Whether delete or
 * finalize frees the native vector depends on the ownership flag given at construction; a vector
 * obtained from LocationResponse.getData is not owned. add, remove and removeRange bump modCount
 * for AbstractList's fail-fast iterators.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class LocationVector extends AbstractList<Location> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native vector; delete resets it before freeing.
   */
  protected transient boolean swigCMemOwn;

  public LocationVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LocationVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LocationVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LocationVector(Location[] other) {
    this();
    reserve(other.length);
    for (Location value : other) add(value);
  }

  /**
   * Appends each element in iteration order, with no reserve because an Iterable has no known
   * size.
   */
  public LocationVector(Iterable<Location> other) {
    this();
    for (Location value : other) add(value);
  }

  public Location set(int index, Location e) {
    return doSet(index, e);
  }

  public void add(int index, Location e) {
    modCount++;
    doAdd(index, e);
  }

  public Location remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Replaces AbstractList's element-by-element default with one native call for the whole range.
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public Location get(int index) {
    return doGet(index);
  }

  public boolean add(Location e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public int size() {
    return doSize();
  }

  public LocationVector() {
    this(ILASDKDouyinJNI.new_LocationVector__SWIG_0(), true);
  }

  /**
   * Copies through the native side, and the new wrapper owns the copy. getCPtr gives zero for a
   * null source.
   */
  public LocationVector(LocationVector other) {
    this(ILASDKDouyinJNI.new_LocationVector__SWIG_1(LocationVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.LocationVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.LocationVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.LocationVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.LocationVector_clear(swigCPtr, this);
  }

  public LocationVector(int count, Location value) {
    this(ILASDKDouyinJNI.new_LocationVector__SWIG_2(count, Location.getCPtr(value), value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.LocationVector_doSize(swigCPtr, this);
  }

  private void doAdd(Location x) {
    ILASDKDouyinJNI.LocationVector_doAdd__SWIG_0(swigCPtr, this, Location.getCPtr(x), x);
  }

  private void doAdd(int index, Location x) {
    ILASDKDouyinJNI.LocationVector_doAdd__SWIG_1(swigCPtr, this, index, Location.getCPtr(x), x);
  }

  /**
   * The removed element is returned wrapped with ownership set, so its own delete frees it.
   */
  private Location doRemove(int index) {
    return new Location(ILASDKDouyinJNI.LocationVector_doRemove(swigCPtr, this, index), true);
  }

  private Location doGet(int index) {
    return new Location(ILASDKDouyinJNI.LocationVector_doGet(swigCPtr, this, index), true);
  }

  private Location doSet(int index, Location val) {
    return new Location(ILASDKDouyinJNI.LocationVector_doSet(swigCPtr, this, index, Location.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.LocationVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
