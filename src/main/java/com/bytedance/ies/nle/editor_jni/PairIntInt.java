/*
 * Wraps a native pair of ints held by address in swigCPtr. The getters and setters forward that
 * address to NLEEditorJniJNI. Each of the three public allocating constructors creates a native
 * pair that this wrapper owns, so delete or finalize releases it.
 */
package com.bytedance.ies.nle.editor_jni;

public class PairIntInt {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PairIntInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairIntInt obj) {
    // A null wrapper yields address 0, so callers can pass null through as a null native pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing the ownership flag before the native delete and zeroing the address afterward make
    // a repeat call do nothing. For example, finalize after an explicit delete does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_PairIntInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    // With false, delete only forgets the address and leaves the native pair for its other holder
    // to free.
    swigCMemOwn = own;
  }

  public void setFirst(int value) {
    NLEEditorJniJNI.PairIntInt_first_set(swigCPtr, this, value);
  }

  public int getFirst() {
    return NLEEditorJniJNI.PairIntInt_first_get(swigCPtr, this);
  }

  public void setSecond(int value) {
    NLEEditorJniJNI.PairIntInt_second_set(swigCPtr, this, value);
  }

  public int getSecond() {
    return NLEEditorJniJNI.PairIntInt_second_get(swigCPtr, this);
  }

  public PairIntInt() {
    this(NLEEditorJniJNI.new_PairIntInt__SWIG_0(), true);
  }

  public PairIntInt(int x, int y) {
    this(NLEEditorJniJNI.new_PairIntInt__SWIG_1(x, y), true);
  }

  public PairIntInt(PairIntInt rhs) {
    // The rhs wrapper object is passed alongside its address.
    this(NLEEditorJniJNI.new_PairIntInt__SWIG_2(PairIntInt.getCPtr(rhs), rhs), true);
  }

}
