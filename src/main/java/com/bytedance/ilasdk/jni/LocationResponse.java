/*
 * Wraps a native location response, layered over ResponseBody, whose data field is a
 * LocationVector. The base wrapper gets the upcast pointer and owns it, while this class keeps the
 * derived pointer with its own flag; delete and swigSetCMemOwn handle both levels.
 */
package com.bytedance.ilasdk.jni;

public class LocationResponse extends ResponseBody {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public LocationResponse(long cPtr, boolean cMemoryOwn) {
    super(ILASDKDouyinJNI.LocationResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LocationResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees the derived object first if it is owned, then always lets the base release its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ILASDKDouyinJNI.delete_LocationResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setData(LocationVector value) {
    ILASDKDouyinJNI.LocationResponse_data_set(swigCPtr, this, LocationVector.getCPtr(value), value);
  }

  public LocationVector getData() {
    long cPtr = ILASDKDouyinJNI.LocationResponse_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LocationVector(cPtr, false);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public LocationResponse() {
    this(ILASDKDouyinJNI.new_LocationResponse(), true);
  }

}
