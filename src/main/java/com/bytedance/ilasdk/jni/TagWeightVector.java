/*
 * Presents a native vector of TagWeight records as a java.util List. AbstractList's public
 * operations go through private do* helpers to ILASDKDouyinJNI, so size, get and set read the
 * native vector directly. Structural changes raise modCount so AbstractList's iterators can detect
 * them. Elements read by get stay owned by the vector, while elements returned by remove and set
 * are owned by the returned wrapper.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class TagWeightVector extends AbstractList<TagWeight> implements RandomAccess {
  private transient long swigCPtr;
  
  protected transient boolean swigCMemOwn;
  
  public TagWeightVector(Iterable<TagWeight> initial) {
    this();
    for (TagWeight x : initial)
      add(x); 
  }
  
  private void doAdd(int index, TagWeight x) {
    ILASDKDouyinJNI.TagWeightVector_doAdd__SWIG_1(this.swigCPtr, this, index, TagWeight.getCPtr(x), x);
  }
  
  private TagWeight doGet(int index) {
    long cPtr = ILASDKDouyinJNI.TagWeightVector_doGet(this.swigCPtr, this, index);
    // A zero pointer maps to null. Any other result stays owned by the vector, so the returned
    // wrapper does not free it on delete or finalize.
    return (cPtr == 0L) ? null : new TagWeight(cPtr, false);
  }
  
  /**
   * The removed element comes back as an owning wrapper, so deleting or collecting it frees the
   * native record. Pointer 0 gives null.
   */
  private TagWeight doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.TagWeightVector_doRemove(this.swigCPtr, this, index);
    return (cPtr == 0L) ? null : new TagWeight(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.TagWeightVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
  
  private TagWeight doSet(int index, TagWeight x) {
    long cPtr = ILASDKDouyinJNI.TagWeightVector_doSet(this.swigCPtr, this, index, TagWeight.getCPtr(x), x);
    return (cPtr == 0L) ? null : new TagWeight(cPtr, true);
  }
  
  private int doSize() {
    return ILASDKDouyinJNI.TagWeightVector_doSize(this.swigCPtr, this);
  }
  
  public static long getCPtr(TagWeightVector obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }
  
  /**
   * Appends at the end and returns true, as the Collection contract requires. A null element is
   * sent as pointer 0 together with the null reference.
   */
  public boolean add(TagWeight x) {
    this.modCount++;
    doAdd(x);
    return true;
  }
  
  public long capacity() {
    return ILASDKDouyinJNI.TagWeightVector_capacity(this.swigCPtr, this);
  }
  
  public void clear() {
    ILASDKDouyinJNI.TagWeightVector_clear(this.swigCPtr, this);
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TagWeightVector(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public boolean isEmpty() {
    return ILASDKDouyinJNI.TagWeightVector_isEmpty(this.swigCPtr, this);
  }
  
  public TagWeight remove(int index) {
    this.modCount++;
    return doRemove(index);
  }
  
  /**
   * Removes indices from fromIndex up to, but not including, toIndex on the native side.
   * AbstractList's subList clear reaches this method.
   */
  public void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public void reserve(long n) {
    ILASDKDouyinJNI.TagWeightVector_reserve(this.swigCPtr, this, n);
  }
  
  public int size() {
    return doSize();
  }
  
  public TagWeight get(int index) {
    return doGet(index);
  }
  
  public TagWeight set(int index, TagWeight e) {
    return doSet(index, e);
  }
  
  public void add(int index, TagWeight e) {
    this.modCount++;
    doAdd(index, e);
  }
  
  private void doAdd(TagWeight x) {
    ILASDKDouyinJNI.TagWeightVector_doAdd__SWIG_0(this.swigCPtr, this, TagWeight.getCPtr(x), x);
  }
  
  /**
   * Reserves room for every element before appending. For three wrappers that means reserve(3),
   * then three appends, each raising modCount once.
   */
  public TagWeightVector(TagWeight[] initial) {
    this();
    reserve(initial.length);
    for (TagWeight x : initial)
      add(x); 
  }
  
  /**
   * Adopts an existing native vector. With cMemoryOwn false, delete only forgets the pointer.
   */
  public TagWeightVector(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public TagWeightVector() {
    this(ILASDKDouyinJNI.new_TagWeightVector__SWIG_0(), true);
  }
  
  /**
   * Builds a new native vector from other's pointer. A null other sends pointer 0.
   */
  public TagWeightVector(TagWeightVector other) {
    this(ILASDKDouyinJNI.new_TagWeightVector__SWIG_1(getCPtr(other), other), true);
  }
  
  public TagWeightVector(int count, TagWeight value) {
    this(ILASDKDouyinJNI.new_TagWeightVector__SWIG_2(count, TagWeight.getCPtr(value), value), true);
  }
}
