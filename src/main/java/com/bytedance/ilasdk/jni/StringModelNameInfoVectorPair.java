/*
 * Wraps a native pair of a String and a ModelNameInfoVector, reading and writing each half through
 * ILASDKDouyinJNI calls on the stored pointer and freeing the pair once, on delete or
 * finalization, when owned.
 */
package com.bytedance.ilasdk.jni;

public class StringModelNameInfoVectorPair {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public StringModelNameInfoVectorPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringModelNameInfoVectorPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Zeroes the pointer after any release so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringModelNameInfoVectorPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getFirst() {
    return ILASDKDouyinJNI.StringModelNameInfoVectorPair_first_get(swigCPtr, this);
  }

  public ModelNameInfoVector getSecond() {
    long cPtr = ILASDKDouyinJNI.StringModelNameInfoVectorPair_second_get(swigCPtr, this);
    // The returned vector does not own its native memory and depends on this pair staying alive; a
    // 0 pointer gives null.
    return (cPtr == 0) ? null : new ModelNameInfoVector(cPtr, false);
  }

  public void setFirst(String value) {
    ILASDKDouyinJNI.StringModelNameInfoVectorPair_first_set(swigCPtr, this, value);
  }

  public void setSecond(ModelNameInfoVector value) {
    // getCPtr turns a null value into 0 for the native setter.
    ILASDKDouyinJNI.StringModelNameInfoVectorPair_second_set(swigCPtr, this, ModelNameInfoVector.getCPtr(value), value);
  }

  public StringModelNameInfoVectorPair() {
    this(ILASDKDouyinJNI.new_StringModelNameInfoVectorPair__SWIG_0(), true);
  }

  public StringModelNameInfoVectorPair(StringModelNameInfoVectorPair other) {
    // Creates an owned native copy of other.
    this(ILASDKDouyinJNI.new_StringModelNameInfoVectorPair__SWIG_2(StringModelNameInfoVectorPair.getCPtr(other), other), true);
  }

  public StringModelNameInfoVectorPair(String first, ModelNameInfoVector second) {
    // Builds an owned native pair from first and the vector behind second.
    this(ILASDKDouyinJNI.new_StringModelNameInfoVectorPair__SWIG_1(first, ModelNameInfoVector.getCPtr(second), second), true);
  }

}
