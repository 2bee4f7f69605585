/*
 * Presents a native vector of strings as a random-access java.util.List, forwarding each operation
 * to NLEEditorJniJNI along with the native address in swigCPtr. Elements cross the boundary as
 * plain Java Strings, so unlike the object vectors no element wrappers or ownership flags are
 * involved. Public methods adjust modCount for size changes and call private do* helpers. The
 * native vector is freed by delete, directly or from finalize, only while this object owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecString extends AbstractList<String> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector or only forgets its address.
   */
  private transient boolean swigCMemOwn;
  
  public VecString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VecString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  /**
   * The ownership flag is reset before the native delete and the pointer is zeroed afterward, so a
   * second call does nothing; synchronized guards against concurrent calls.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }
  
  public VecString(String[] initialElements) {
    this();
    // The int length widens to long for reserve, so space for the whole array exists before the
    // appends.
    reserve(initialElements.length);
    for (String element : initialElements) {
      add(element);
    }
  }
  
  public VecString(Iterable<String> other) {
    this();
    for (java.lang.String element : other) {
      add(element);
    }
  }
  
  
  public VecString(VecString other) {
    this(NLEEditorJniJNI.new_VecString__SWIG_1(VecString.getCPtr(other), other), true);
  }
  
  
  public VecString(int count, String value) {
    // Creates a native vector holding count copies of value in one native call.
    this(NLEEditorJniJNI.new_VecString__SWIG_2(count, value), true);
  }
  
  
  public VecString() {
    this(NLEEditorJniJNI.new_VecString__SWIG_0(), true);
  }
  
    
  public int size() {
    return doSize();
  }

  
  public boolean add(java.lang.String o) {
    // Bumping modCount first makes iterators opened earlier throw ConcurrentModificationException
    // on their next step.
    modCount++;
    doAdd(o);
    return true;
  }

  
  public void add(int index, java.lang.String o) {
    modCount++;
    doAdd(index, o);
  }

  
  public java.lang.String remove(int index) {
    modCount++;
    return doRemove(index);
  }

  
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  
  /**
   * Replacing an element is not a structural change, so modCount stays the same.
   */
  public java.lang.String set(int index, java.lang.String o) {
    return doSet(index, o);
  }

  
  public java.lang.String get(int index) {
    return doGet(index);
  }

  
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecString_isEmpty(swigCPtr, this);
  }
  

  
  public void clear() {
    NLEEditorJniJNI.VecString_clear(swigCPtr, this);
  }

  
  
  public long capacity() {
    return NLEEditorJniJNI.VecString_capacity(swigCPtr, this);
  }
  

  
  public void reserve(long n) {
    NLEEditorJniJNI.VecString_reserve(swigCPtr, this, n);
  }
  

  
  
  private int doSize() {
    return NLEEditorJniJNI.VecString_doSize(swigCPtr, this);
  }
  

  
  
  private void doAdd(java.lang.String value) {
    NLEEditorJniJNI.VecString_doAdd__SWIG_0(swigCPtr, this, value);
  }
  

  
  
  private void doAdd(int index, java.lang.String value) {
    NLEEditorJniJNI.VecString_doAdd__SWIG_1(swigCPtr, this, index, value);
  }
  

  
  
  private java.lang.String doRemove(int index) {
    // The removed string is returned directly as the native call's Java String result.
    return NLEEditorJniJNI.VecString_doRemove(swigCPtr, this, index);
  }
  

  
  
  private java.lang.String doGet(int index) {
    return NLEEditorJniJNI.VecString_doGet(swigCPtr, this, index);
  }
  

  
  
  private java.lang.String doSet(int index, java.lang.String val) {
    return NLEEditorJniJNI.VecString_doSet(swigCPtr, this, index, val);
  }
  

  
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecString_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  

}
