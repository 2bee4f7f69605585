/*
 * Wraps a native pair of two NLETrackSlot values at address swigCPtr. Reads and writes go through
 * NLEEditorJniJNI. Getters build a fresh NLETrackSlot around the returned address, and pairs
 * created by the allocating constructors own their native memory until delete or finalize.
 */
package com.bytedance.ies.nle.editor_jni;

public class PairSlotSlot {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PairSlotSlot(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairSlotSlot obj) {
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
        NLEEditorJniJNI.delete_PairSlotSlot(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setFirst(NLETrackSlot value) {
    // NLETrackSlot.getCPtr supplies the address sent with the slot object.
    NLEEditorJniJNI.PairSlotSlot_first_set(swigCPtr, this, NLETrackSlot.getCPtr(value), value);
  }

  public NLETrackSlot getFirst() {
    long cPtr = NLEEditorJniJNI.PairSlotSlot_first_get(swigCPtr, this);
    // Unlike the vector pair, this wrapper is built with true as its second argument; address 0
    // yields null.
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  public void setSecond(NLETrackSlot value) {
    NLEEditorJniJNI.PairSlotSlot_second_set(swigCPtr, this, NLETrackSlot.getCPtr(value), value);
  }

  public NLETrackSlot getSecond() {
    long cPtr = NLEEditorJniJNI.PairSlotSlot_second_get(swigCPtr, this);
    // Each call wraps anew, so repeated calls return different Java objects for one native slot.
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  public PairSlotSlot() {
    this(NLEEditorJniJNI.new_PairSlotSlot__SWIG_0(), true);
  }

  public PairSlotSlot(NLETrackSlot x, NLETrackSlot y) {
    // Null slots are sent as address 0.
    this(NLEEditorJniJNI.new_PairSlotSlot__SWIG_1(NLETrackSlot.getCPtr(x), x, NLETrackSlot.getCPtr(y), y), true);
  }

  public PairSlotSlot(PairSlotSlot rhs) {
    this(NLEEditorJniJNI.new_PairSlotSlot__SWIG_2(PairSlotSlot.getCPtr(rhs), rhs), true);
  }

}
