/*
 * Wraps a native strategy object by pointer; StopScan forwards to native code and returns its
 * result, and delete frees the native object once, and only when this wrapper owns it.
 */
package com.bytedance.ilasdk.jni;

public class StrategyDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StrategyDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StrategyDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StrategyDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean StopScan() {
    return ILASDKDouyinJNI.StrategyDelegate_StopScan(swigCPtr, this);
  }

}
