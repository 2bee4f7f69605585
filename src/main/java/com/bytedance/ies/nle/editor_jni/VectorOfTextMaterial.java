/*
 * Presents a native vector of TextMaterial as a random-access List, forwarding each operation to
 * TalneNorJNI with the native address in swigCPtr. Private do* helpers turn native element
 * addresses into TextMaterial wrappers. Elements returned by get are non-owning, while elements
 * returned by remove and set own their native memory. Structural changes bump modCount for
 * iterator checks. The vector itself is freed by delete, called directly or from finalize, only
 * while swigCMemOwn is true.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of TextMaterial backed by a native vector through TalneNorJNI.
 */
public class VectorOfTextMaterial extends AbstractList<TextMaterial> implements RandomAccess {
  /**
   * Native vector address; 0 after delete, and getCPtr reports 0 for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * Protected and with no setter here, so only this class, subclasses and the package can change
   * ownership after construction.
   */
  protected transient boolean swigCMemOwn;
  
  public VectorOfTextMaterial(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VectorOfTextMaterial obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  /**
   * Clears ownership before calling the native delete and zeroes the pointer either way, so
   * repeated calls, including the one from finalize, free nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TalneNorJNI.delete_VectorOfTextMaterial(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Starts from the empty native vector made by the no-argument constructor, reserves room, then
   * appends each element in order.
   */
  public VectorOfTextMaterial(TextMaterial[] initialElements) {
    this();
    reserve(initialElements.length);
    for (TextMaterial element : initialElements) {
      add(element);
    }
  }
  
  public VectorOfTextMaterial(Iterable<TextMaterial> other) {
    this();
    for (TextMaterial element : other) {
      add(element);
    }
  }
  
  
  /**
   * Copies the other vector natively; the copy is owned by this wrapper and is independent of the
   * source's ownership flag.
   */
  public VectorOfTextMaterial(VectorOfTextMaterial other) {
    this(TalneNorJNI.new_VectorOfTextMaterial__SWIG_1(VectorOfTextMaterial.getCPtr(other), other), true);
  }
  
  
  public VectorOfTextMaterial(int count, TextMaterial value) {
    this(TalneNorJNI.new_VectorOfTextMaterial__SWIG_2(count, TextMaterial.getCPtr(value), value), true);
  }
  
  
  public VectorOfTextMaterial() {
    this(TalneNorJNI.new_VectorOfTextMaterial__SWIG_0(), true);
  }
  
    
  public int size() {
    return doSize();
  }

  
  public boolean add(TextMaterial o) {
    // Incremented before the native append so fail-fast iteration covers this change.
    modCount++;
    doAdd(o);
    return true;
  }

  
  public void add(int index, TextMaterial o) {
    modCount++;
    doAdd(index, o);
  }

  
  public TextMaterial remove(int index) {
    modCount++;
    return doRemove(index);
  }

  
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  
  /**
   * Replacement keeps the size, so modCount is left alone.
   */
  public TextMaterial set(int index, TextMaterial o) {
    return doSet(index, o);
  }

  
  public TextMaterial get(int index) {
    return doGet(index);
  }

  
  
  public boolean isEmpty() {
    return TalneNorJNI.VectorOfTextMaterial_isEmpty(swigCPtr, this);
  }
  

  
  public void clear() {
    TalneNorJNI.VectorOfTextMaterial_clear(swigCPtr, this);
  }

  
  
  public long capacity() {
    return TalneNorJNI.VectorOfTextMaterial_capacity(swigCPtr, this);
  }
  

  
  public void reserve(long n) {
    TalneNorJNI.VectorOfTextMaterial_reserve(swigCPtr, this, n);
  }
  

  
  
  private int doSize() {
    return TalneNorJNI.VectorOfTextMaterial_doSize(swigCPtr, this);
  }
  

  
  
  private void doAdd(TextMaterial value) {
    // Sends the element's native address and the element object; the object argument keeps the
    // wrapper reachable while native code runs.
    TalneNorJNI.VectorOfTextMaterial_doAdd__SWIG_0(swigCPtr, this, TextMaterial.getCPtr(value), value);
  }
  

  
  
  private void doAdd(int index, TextMaterial value) {
    TalneNorJNI.VectorOfTextMaterial_doAdd__SWIG_1(swigCPtr, this, index, TextMaterial.getCPtr(value), value);
  }
  

  
  
  private TextMaterial doRemove(int index) {
    // Wraps the removed element with ownership, so the caller's TextMaterial frees it.
    return new TextMaterial(TalneNorJNI.VectorOfTextMaterial_doRemove(swigCPtr, this, index), true);
  }
  

  
  
  private TextMaterial doGet(int index) {
    // Ownership false: deleting the returned wrapper doesn't free the element it refers to.
    return new TextMaterial(TalneNorJNI.VectorOfTextMaterial_doGet(swigCPtr, this, index), false);
  }
  

  
  
  private TextMaterial doSet(int index, TextMaterial val) {
    // The value that was replaced is returned as an owning wrapper.
    return new TextMaterial(TalneNorJNI.VectorOfTextMaterial_doSet(swigCPtr, this, index, TextMaterial.getCPtr(val), val), true);
  }
  

  
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    TalneNorJNI.VectorOfTextMaterial_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  

}
