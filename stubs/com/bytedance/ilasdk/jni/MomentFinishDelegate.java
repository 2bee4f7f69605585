// Stand-in for the ILA SDK's SWIG director of the native moment-aggregation callback (missing from the bundled
// sources): a subclass overrides Finish to receive the aggregated moments.
package com.bytedance.ilasdk.jni;

public class MomentFinishDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MomentFinishDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public MomentFinishDelegate() {
    this(ILASDKDouyinJNI.new_MomentFinishDelegate(), true);
    ILASDKDouyinJNI.MomentFinishDelegate_director_connect(this, swigCPtr, true, true);
  }

  public static long getCPtr(MomentFinishDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_MomentFinishDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Finish(int code, boolean complete, MomentVector moment) {
  }
}
