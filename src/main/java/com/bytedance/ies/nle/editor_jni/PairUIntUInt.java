/*
 * Wraps a native pair of two numbers that cross the boundary as Java long values, stored by
 * address in swigCPtr. It follows the same ownership rule as the other pairs: allocating
 * constructors own the native pair, and delete frees it at most once.
 */
package com.bytedance.ies.nle.editor_jni;

public class PairUIntUInt {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PairUIntUInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairUIntUInt obj) {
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
        // Skipped when the wrapper was built with ownership false or handed off through
        // swigSetCMemOwn.
        NLEEditorJniJNI.delete_PairUIntUInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setFirst(long value) {
    // A long can carry values such as 4294967295 that do not fit a Java int.
    NLEEditorJniJNI.PairUIntUInt_first_set(swigCPtr, this, value);
  }

  public long getFirst() {
    return NLEEditorJniJNI.PairUIntUInt_first_get(swigCPtr, this);
  }

  public void setSecond(long value) {
    NLEEditorJniJNI.PairUIntUInt_second_set(swigCPtr, this, value);
  }

  public long getSecond() {
    return NLEEditorJniJNI.PairUIntUInt_second_get(swigCPtr, this);
  }

  public PairUIntUInt() {
    this(NLEEditorJniJNI.new_PairUIntUInt__SWIG_0(), true);
  }

  public PairUIntUInt(long x, long y) {
    // Both values travel as long.
    this(NLEEditorJniJNI.new_PairUIntUInt__SWIG_1(x, y), true);
  }

  public PairUIntUInt(PairUIntUInt rhs) {
    this(NLEEditorJniJNI.new_PairUIntUInt__SWIG_2(PairUIntUInt.getCPtr(rhs), rhs), true);
  }

}
