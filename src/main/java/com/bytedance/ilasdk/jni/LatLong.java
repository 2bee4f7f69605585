/*
 * Wraps a native record pairing an asset id with a latitude and a longitude stored as doubles.
 * Each field is read or written through ILASDKDouyinJNI on every get and set.
 */
package com.bytedance.ilasdk.jni;

public class LatLong {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public LatLong(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LatLong obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets ownership be handed to or taken back from native code; after passing false, delete and
   * finalize zero the pointer without freeing the record.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void finalize() {
    delete();
  }

  /**
   * Clears the flag before freeing, so the native delete runs at most once even if finalize
   * follows.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LatLong(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAsset_id_(String value) {
    ILASDKDouyinJNI.LatLong_asset_id__set(swigCPtr, this, value);
  }

  public String getAsset_id_() {
    return ILASDKDouyinJNI.LatLong_asset_id__get(swigCPtr, this);
  }

  public void setLatitude_(double value) {
    ILASDKDouyinJNI.LatLong_latitude__set(swigCPtr, this, value);
  }

  public double getLatitude_() {
    return ILASDKDouyinJNI.LatLong_latitude__get(swigCPtr, this);
  }

  public void setLongitude_(double value) {
    ILASDKDouyinJNI.LatLong_longitude__set(swigCPtr, this, value);
  }

  public double getLongitude_() {
    return ILASDKDouyinJNI.LatLong_longitude__get(swigCPtr, this);
  }

  public LatLong() {
    this(ILASDKDouyinJNI.new_LatLong(), true);
  }

}
