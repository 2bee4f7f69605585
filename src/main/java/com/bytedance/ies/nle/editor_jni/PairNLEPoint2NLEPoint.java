/*
 * Wraps a native pair whose two members are VecNLEPointSPtr vectors. Setters pass both the
 * vector's address and the vector object to NLEEditorJniJNI. Getters wrap the returned address in
 * a new VecNLEPointSPtr that does not own it. Pairs made by the public allocating constructors own
 * their native memory.
 */
package com.bytedance.ies.nle.editor_jni;

public class PairNLEPoint2NLEPoint {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PairNLEPoint2NLEPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairNLEPoint2NLEPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Only an owning wrapper reaches the native delete, and at most once because the flag is
        // cleared first.
        NLEEditorJniJNI.delete_PairNLEPoint2NLEPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setFirst(VecNLEPointSPtr value) {
    // A null value becomes address 0 through VecNLEPointSPtr.getCPtr.
    NLEEditorJniJNI.PairNLEPoint2NLEPoint_first_set(swigCPtr, this, VecNLEPointSPtr.getCPtr(value), value);
  }

  public VecNLEPointSPtr getFirst() {
    long cPtr = NLEEditorJniJNI.PairNLEPoint2NLEPoint_first_get(swigCPtr, this);
    // The returned wrapper is marked non-owning, so its own delete never frees the native vector;
    // an address of 0 gives null instead.
    return (cPtr == 0) ? null : new VecNLEPointSPtr(cPtr, false);
  }

  public void setSecond(VecNLEPointSPtr value) {
    NLEEditorJniJNI.PairNLEPoint2NLEPoint_second_set(swigCPtr, this, VecNLEPointSPtr.getCPtr(value), value);
  }

  public VecNLEPointSPtr getSecond() {
    long cPtr = NLEEditorJniJNI.PairNLEPoint2NLEPoint_second_get(swigCPtr, this);
    // Each call makes a new Java wrapper, so two calls give distinct objects for the same native
    // address.
    return (cPtr == 0) ? null : new VecNLEPointSPtr(cPtr, false);
  }

  public PairNLEPoint2NLEPoint() {
    this(NLEEditorJniJNI.new_PairNLEPoint2NLEPoint__SWIG_0(), true);
  }

  public PairNLEPoint2NLEPoint(VecNLEPointSPtr x, VecNLEPointSPtr y) {
    // Both vectors travel as address plus object; a null x or y is sent as 0.
    this(NLEEditorJniJNI.new_PairNLEPoint2NLEPoint__SWIG_1(VecNLEPointSPtr.getCPtr(x), x, VecNLEPointSPtr.getCPtr(y), y), true);
  }

  public PairNLEPoint2NLEPoint(PairNLEPoint2NLEPoint rhs) {
    this(NLEEditorJniJNI.new_PairNLEPoint2NLEPoint__SWIG_2(PairNLEPoint2NLEPoint.getCPtr(rhs), rhs), true);
  }

}
