/*
 * Java proxy for a native asset record. It holds a pointer to the native object and a flag saying
 * whether Java owns it, and every getter and setter forwards to ILASDKDouyinJNI with that pointer.
 * Enum-typed fields cross as integers through swigValue() and swigToEnum, and the buffer field is
 * exposed as a DecodeImageBufferVector proxy. The native object is freed only by delete(), called
 * explicitly or from finalize(), and only while Java owns it.
 */
package com.bytedance.ilasdk.jni;

public class Asset {
  /**
   * Native address of the wrapped object; 0 means there is none or it was already released.
   */
  private transient long swigCPtr;
  /**
   * True when delete() must free the native object; wrappers created with false only borrow it.
   */
  private transient boolean swigCMemOwn;

  public Asset(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Asset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  public void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before freeing and zeroes the pointer afterwards, so a later call,
   * such as the finalizer after an explicit delete, does nothing. Being synchronized keeps two
   * threads from freeing the same pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Asset(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAsset_id_(String value) {
    ILASDKDouyinJNI.Asset_asset_id__set(swigCPtr, this, value);
  }

  public String getAsset_id_() {
    return ILASDKDouyinJNI.Asset_asset_id__get(swigCPtr, this);
  }

  public void setMedia_type_(AssetMediaType value) {
    // A null value throws NullPointerException here, before anything reaches native code.
    ILASDKDouyinJNI.Asset_media_type__set(swigCPtr, this, value.swigValue());
  }

  public AssetMediaType getMedia_type_() {
    // Returns null when the native field holds a number with no matching constant, since
    // swigToEnum returns null in that case.
    return AssetMediaType.swigToEnum(ILASDKDouyinJNI.Asset_media_type__get(swigCPtr, this));
  }

  public void setSource_(String value) {
    ILASDKDouyinJNI.Asset_source__set(swigCPtr, this, value);
  }

  public String getSource_() {
    return ILASDKDouyinJNI.Asset_source__get(swigCPtr, this);
  }

  public void setCreate_time_ms_(long value) {
    ILASDKDouyinJNI.Asset_create_time_ms__set(swigCPtr, this, value);
  }

  public long getCreate_time_ms_() {
    return ILASDKDouyinJNI.Asset_create_time_ms__get(swigCPtr, this);
  }

  public void setDuration_ms_(long value) {
    ILASDKDouyinJNI.Asset_duration_ms__set(swigCPtr, this, value);
  }

  public long getDuration_ms_() {
    return ILASDKDouyinJNI.Asset_duration_ms__get(swigCPtr, this);
  }

  public void setRotate_mode_(AERotateMode value) {
    ILASDKDouyinJNI.Asset_rotate_mode__set(swigCPtr, this, value.swigValue());
  }

  public AERotateMode getRotate_mode_() {
    return AERotateMode.swigToEnum(ILASDKDouyinJNI.Asset_rotate_mode__get(swigCPtr, this));
  }

  public void setWidth_(int value) {
    ILASDKDouyinJNI.Asset_width__set(swigCPtr, this, value);
  }

  public int getWidth_() {
    return ILASDKDouyinJNI.Asset_width__get(swigCPtr, this);
  }

  public void setHeight_(int value) {
    ILASDKDouyinJNI.Asset_height__set(swigCPtr, this, value);
  }

  public int getHeight_() {
    return ILASDKDouyinJNI.Asset_height__get(swigCPtr, this);
  }

  public void setLongitude_(double value) {
    ILASDKDouyinJNI.Asset_longitude__set(swigCPtr, this, value);
  }

  public double getLongitude_() {
    return ILASDKDouyinJNI.Asset_longitude__get(swigCPtr, this);
  }

  public void setLatitude_(double value) {
    ILASDKDouyinJNI.Asset_latitude__set(swigCPtr, this, value);
  }

  public double getLatitude_() {
    return ILASDKDouyinJNI.Asset_latitude__get(swigCPtr, this);
  }

  public void setBuffer_(DecodeImageBufferVector value) {
    // A null vector passes pointer 0, because getCPtr maps null to 0.
    ILASDKDouyinJNI.Asset_buffer__set(swigCPtr, this, DecodeImageBufferVector.getCPtr(value), value);
  }

  public DecodeImageBufferVector getBuffer_() {
    long cPtr = ILASDKDouyinJNI.Asset_buffer__get(swigCPtr, this);
    // The wrapper is made with ownership false, so deleting it never frees the vector; it borrows
    // memory reached through this asset.
    return (cPtr == 0) ? null : new DecodeImageBufferVector(cPtr, false);
  }

  public Asset() {
    // Allocates a fresh native asset and takes ownership, so it is freed when this proxy is
    // deleted or finalized.
    this(ILASDKDouyinJNI.new_Asset(), true);
  }

  /**
   * Changes only the Java flag; with false, delete() forgets the pointer without freeing it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
