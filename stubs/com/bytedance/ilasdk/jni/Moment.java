// Stand-in for the ILA SDK's SWIG wrapper of the native Moment (missing from the bundled sources): the object lives in
// the engine stand-in's handle table under its pointer.
package com.bytedance.ilasdk.jni;

public class Moment {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Moment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Moment() {
    this(ILASDKDouyinJNI.new_Moment(), true);
  }

  public static long getCPtr(Moment obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Moment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
