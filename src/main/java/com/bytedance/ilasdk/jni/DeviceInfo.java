/*
 * Wraps a native device-status record of six float readings behind a Java object that holds the
 * record's address in swigCPtr. Every getter and setter passes that address to ILASDKDouyinJNI, so
 * the values live only on the native side and nothing is cached in Java. swigCMemOwn decides
 * whether delete frees the native record, whether it is called directly or from finalize; wrappers
 * built with false only borrow the record.
 */
package com.bytedance.ilasdk.jni;

public class DeviceInfo {
  /**
   * Native address of the record; it becomes zero once delete has run, and the accessors then pass
   * zero to the native calls.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public DeviceInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DeviceInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Can be called more than once: ownership is cleared before the native free, so a second call or
   * a later finalize skips the free. A borrowed record is only forgotten, never freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_DeviceInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override public void finalize() {
    delete();
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Allocates a fresh native record and takes ownership of it, so delete or finalize will free it.
   */
  public DeviceInfo() {
    this(ILASDKDouyinJNI.new_DeviceInfo(), true);
  }

  public float getBattery_() {
    return ILASDKDouyinJNI.DeviceInfo_battery__get(swigCPtr, this);
  }

  public void setBattery_(float value) {
    ILASDKDouyinJNI.DeviceInfo_battery__set(swigCPtr, this, value);
  }

  public float getTemp_() {
    return ILASDKDouyinJNI.DeviceInfo_temp__get(swigCPtr, this);
  }

  public void setTemp_(float value) {
    ILASDKDouyinJNI.DeviceInfo_temp__set(swigCPtr, this, value);
  }

  public float getMemory_usage_() {
    return ILASDKDouyinJNI.DeviceInfo_memory_usage__get(swigCPtr, this);
  }

  public void setMemory_usage_(float value) {
    ILASDKDouyinJNI.DeviceInfo_memory_usage__set(swigCPtr, this, value);
  }

  public float getCpu_process_usage_() {
    return ILASDKDouyinJNI.DeviceInfo_cpu_process_usage__get(swigCPtr, this);
  }

  public void setCpu_process_usage_(float value) {
    ILASDKDouyinJNI.DeviceInfo_cpu_process_usage__set(swigCPtr, this, value);
  }

  public float getCpu_usage_() {
    return ILASDKDouyinJNI.DeviceInfo_cpu_usage__get(swigCPtr, this);
  }

  public void setCpu_usage_(float value) {
    ILASDKDouyinJNI.DeviceInfo_cpu_usage__set(swigCPtr, this, value);
  }

  public float getMemory_() {
    return ILASDKDouyinJNI.DeviceInfo_memory__get(swigCPtr, this);
  }

  public void setMemory_(float value) {
    ILASDKDouyinJNI.DeviceInfo_memory__set(swigCPtr, this, value);
  }

}
