/*
 * Presents a native vector of PairIntStr as a random-access java.util.List. Every list operation
 * forwards to a static NLETemplateJNI method along with the native address held in swigCPtr.
 * Public List methods bump modCount when the size changes and delegate to private do* helpers.
 * Those helpers wrap returned native elements in PairIntStr objects whose ownership flag decides
 * who frees them. The native vector is released only by delete, called directly or from finalize,
 * and only if this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecPairIntStr extends AbstractList<PairIntStr> implements RandomAccess {
  /**
   * Native address of the vector, passed to every NLETemplateJNI call; delete resets it to 0.
   */
  private transient long swigCPtr;
  /**
   * True means delete frees the native vector; false means delete only detaches from it.
   * swigSetCMemOwn can change it after construction.
   */
  private transient boolean swigCMemOwn;
  
  public VecPairIntStr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VecPairIntStr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  /**
   * Synchronized so a finalizer and an explicit call can't both free the vector. Ownership is
   * cleared before the native free, so any later call only zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLETemplateJNI.delete_VecPairIntStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }
  
  /**
   * Builds an empty native vector, reserves space for the whole array, then appends elements in
   * array order. A null array throws NullPointerException when its length is read.
   */
  public VecPairIntStr(PairIntStr[] initialElements) {
    this();
    reserve(initialElements.length);
    for (PairIntStr element : initialElements) {
      add(element);
    }
  }
  
  public VecPairIntStr(Iterable<PairIntStr> other) {
    this();
    for (PairIntStr element : other) {
      add(element);
    }
  }
  
  
  public VecPairIntStr(VecPairIntStr other) {
    this(NLETemplateJNI.new_VecPairIntStr__SWIG_1(VecPairIntStr.getCPtr(other), other), true);
  }
  
  
  public VecPairIntStr(int count, PairIntStr value) {
    this(NLETemplateJNI.new_VecPairIntStr__SWIG_2(count, PairIntStr.getCPtr(value), value), true);
  }
  
  
  public VecPairIntStr() {
    this(NLETemplateJNI.new_VecPairIntStr__SWIG_0(), true);
  }
  
    
  public int size() {
    return doSize();
  }

  
  public boolean add(PairIntStr o) {
    // modCount lets iterators inherited from AbstractList detect structural changes; set leaves it
    // unchanged because replacing an element keeps the size.
    modCount++;
    doAdd(o);
    return true;
  }

  
  public void add(int index, PairIntStr o) {
    modCount++;
    doAdd(index, o);
  }

  
  public PairIntStr remove(int index) {
    modCount++;
    return doRemove(index);
  }

  
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  
  public PairIntStr set(int index, PairIntStr o) {
    return doSet(index, o);
  }

  
  public PairIntStr get(int index) {
    return doGet(index);
  }

  
  
  public boolean isEmpty() {
    return NLETemplateJNI.VecPairIntStr_isEmpty(swigCPtr, this);
  }
  

  
  public void clear() {
    NLETemplateJNI.VecPairIntStr_clear(swigCPtr, this);
  }

  
  
  public long capacity() {
    return NLETemplateJNI.VecPairIntStr_capacity(swigCPtr, this);
  }
  

  
  public void reserve(long n) {
    NLETemplateJNI.VecPairIntStr_reserve(swigCPtr, this, n);
  }
  

  
  
  private int doSize() {
    return NLETemplateJNI.VecPairIntStr_doSize(swigCPtr, this);
  }
  

  
  
  private void doAdd(PairIntStr value) {
    // Passes the element's native address (0 for null) together with the element itself, which
    // keeps the element reachable for the length of the native call.
    NLETemplateJNI.VecPairIntStr_doAdd__SWIG_0(swigCPtr, this, PairIntStr.getCPtr(value), value);
  }
  

  
  
  private void doAdd(int index, PairIntStr value) {
    NLETemplateJNI.VecPairIntStr_doAdd__SWIG_1(swigCPtr, this, index, PairIntStr.getCPtr(value), value);
  }
  

  
  
  private PairIntStr doRemove(int index) {
    // The removed element comes back as an owning wrapper, so freeing it becomes the returned
    // object's job.
    return new PairIntStr(NLETemplateJNI.VecPairIntStr_doRemove(swigCPtr, this, index), true);
  }
  

  
  
  private PairIntStr doGet(int index) {
    // Non-owning wrapper: deleting the returned PairIntStr never frees the element it refers to.
    return new PairIntStr(NLETemplateJNI.VecPairIntStr_doGet(swigCPtr, this, index), false);
  }
  

  
  
  private PairIntStr doSet(int index, PairIntStr val) {
    return new PairIntStr(NLETemplateJNI.VecPairIntStr_doSet(swigCPtr, this, index, PairIntStr.getCPtr(val), val), true);
  }
  

  
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    NLETemplateJNI.VecPairIntStr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  

}
