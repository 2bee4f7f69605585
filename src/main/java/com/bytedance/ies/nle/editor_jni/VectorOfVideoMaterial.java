/*
 * Presents a native vector of VideoMaterial as a random-access List backed by TalneNorJNI calls
 * that take the native address in swigCPtr. Public List methods handle modCount and delegate to
 * private do* helpers that create VideoMaterial wrappers around native element addresses. The
 * ownership flag passed to each wrapper determines whether that wrapper frees the element. The
 * vector's own memory is released by delete, directly or from finalize, only while this wrapper
 * owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of VideoMaterial stored natively and accessed through TalneNorJNI.
 */
public class VectorOfVideoMaterial extends AbstractList<VideoMaterial> implements RandomAccess {
  /**
   * Address handed to every TalneNorJNI call on this list; it becomes 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * Protected ownership flag with no public setter; it is fixed by the constructor unless code in
   * the package or a subclass changes it.
   */
  protected transient boolean swigCMemOwn;
  
  public VectorOfVideoMaterial(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VectorOfVideoMaterial obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and clears ownership before the native free, so the vector is freed at most once
   * even if finalize and a direct call overlap.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TalneNorJNI.delete_VectorOfVideoMaterial(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Reserves space for all elements before the appends; passing a null array throws
   * NullPointerException at length.
   */
  public VectorOfVideoMaterial(VideoMaterial[] initialElements) {
    this();
    reserve(initialElements.length);
    for (VideoMaterial element : initialElements) {
      add(element);
    }
  }
  
  /**
   * Appends in iteration order with no reserve, since an Iterable's size is unknown in advance.
   */
  public VectorOfVideoMaterial(Iterable<VideoMaterial> other) {
    this();
    for (VideoMaterial element : other) {
      add(element);
    }
  }
  
  
  public VectorOfVideoMaterial(VectorOfVideoMaterial other) {
    this(TalneNorJNI.new_VectorOfVideoMaterial__SWIG_1(VectorOfVideoMaterial.getCPtr(other), other), true);
  }
  
  
  /**
   * Fills a new native vector with count copies of value's native element.
   */
  public VectorOfVideoMaterial(int count, VideoMaterial value) {
    this(TalneNorJNI.new_VectorOfVideoMaterial__SWIG_2(count, VideoMaterial.getCPtr(value), value), true);
  }
  
  
  public VectorOfVideoMaterial() {
    this(TalneNorJNI.new_VectorOfVideoMaterial__SWIG_0(), true);
  }
  
    
  public int size() {
    return doSize();
  }

  
  public boolean add(VideoMaterial o) {
    // modCount rises on each append so iterators created earlier fail fast.
    modCount++;
    doAdd(o);
    return true;
  }

  
  public void add(int index, VideoMaterial o) {
    modCount++;
    doAdd(index, o);
  }

  
  public VideoMaterial remove(int index) {
    modCount++;
    return doRemove(index);
  }

  
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  
  /**
   * Set is not structural, so modCount doesn't change.
   */
  public VideoMaterial set(int index, VideoMaterial o) {
    return doSet(index, o);
  }

  
  public VideoMaterial get(int index) {
    return doGet(index);
  }

  
  
  public boolean isEmpty() {
    return TalneNorJNI.VectorOfVideoMaterial_isEmpty(swigCPtr, this);
  }
  

  
  public void clear() {
    TalneNorJNI.VectorOfVideoMaterial_clear(swigCPtr, this);
  }

  
  
  public long capacity() {
    return TalneNorJNI.VectorOfVideoMaterial_capacity(swigCPtr, this);
  }
  

  
  public void reserve(long n) {
    TalneNorJNI.VectorOfVideoMaterial_reserve(swigCPtr, this, n);
  }
  

  
  
  private int doSize() {
    return TalneNorJNI.VectorOfVideoMaterial_doSize(swigCPtr, this);
  }
  

  
  
  private void doAdd(VideoMaterial value) {
    // The VideoMaterial object is passed alongside its address so it stays reachable during the
    // native call.
    TalneNorJNI.VectorOfVideoMaterial_doAdd__SWIG_0(swigCPtr, this, VideoMaterial.getCPtr(value), value);
  }
  

  
  
  private void doAdd(int index, VideoMaterial value) {
    TalneNorJNI.VectorOfVideoMaterial_doAdd__SWIG_1(swigCPtr, this, index, VideoMaterial.getCPtr(value), value);
  }
  

  
  
  private VideoMaterial doRemove(int index) {
    // Removed element returned with ownership; the returned wrapper must free it.
    return new VideoMaterial(TalneNorJNI.VectorOfVideoMaterial_doRemove(swigCPtr, this, index), true);
  }
  

  
  
  private VideoMaterial doGet(int index) {
    // Non-owning result: deleting the returned wrapper leaves the element's native memory alone.
    return new VideoMaterial(TalneNorJNI.VectorOfVideoMaterial_doGet(swigCPtr, this, index), false);
  }
  

  
  
  private VideoMaterial doSet(int index, VideoMaterial val) {
    // The displaced element comes back owned by the returned wrapper.
    return new VideoMaterial(TalneNorJNI.VectorOfVideoMaterial_doSet(swigCPtr, this, index, VideoMaterial.getCPtr(val), val), true);
  }
  

  
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    TalneNorJNI.VectorOfVideoMaterial_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  

}
