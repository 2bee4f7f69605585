// Stand-in for the ILA SDK's SWIG wrapper of the native MomentConfigVector (missing from the bundled sources): the object lives in
// the engine stand-in's handle table under its pointer.
package com.bytedance.ilasdk.jni;

public class MomentConfigVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MomentConfigVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public MomentConfigVector() {
    this(ILASDKDouyinJNI.new_MomentConfigVector(), true);
  }

  public static long getCPtr(MomentConfigVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_MomentConfigVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
