/*
 * Director wrapper for a native finish callback. Construction creates and connects a native
 * object, so native code can invoke Finish on a Java subclass with a task id, an id vector and a
 * status map.
 */
package com.bytedance.ilasdk.jni;

public class ScanFinishDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ScanFinishDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ScanFinishDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanFinishDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ScanFinishDelegate() {
    this(ILASDKDouyinJNI.new_ScanFinishDelegate(), true);
    ILASDKDouyinJNI.ScanFinishDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void Finish(int task_id_, StringVector id_vector, StringIntMap status_map) {
    // Calls on the base class go to the native Finish. Calls on a subclass use the explicit
    // variant, so super.Finish reaches native code instead of looping back into the override.
    if (getClass() == ScanFinishDelegate.class) ILASDKDouyinJNI.ScanFinishDelegate_Finish(swigCPtr, this, task_id_, StringVector.getCPtr(id_vector), id_vector, StringIntMap.getCPtr(status_map), status_map); else ILASDKDouyinJNI.ScanFinishDelegate_FinishSwigExplicitScanFinishDelegate(swigCPtr, this, task_id_, StringVector.getCPtr(id_vector), id_vector, StringIntMap.getCPtr(status_map), status_map);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ILASDKDouyinJNI.ScanFinishDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ILASDKDouyinJNI.ScanFinishDelegate_change_ownership(this, swigCPtr, true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void swigDirectorDisconnect() {
    // Drops ownership before delete, so this call leaves the native memory unfreed and only zeroes
    // the address.
    swigSetCMemOwn(false);
    delete();
  }

  @Override
  public void finalize() {
    delete();
  }
}
