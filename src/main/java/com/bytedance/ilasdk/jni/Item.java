/*
 * Wraps a native record holding name_, asci_name_ and geo_name_id_. Each getter and setter reads
 * or writes the native field through ILASDKDouyinJNI, so no field values are held on the Java
 * side.
 */
package com.bytedance.ilasdk.jni;

public class Item {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Item(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Item obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees the native record only when owned, then zeroes the pointer so later calls to delete do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Item(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName_(String value) {
    ILASDKDouyinJNI.Item_name__set(swigCPtr, this, value);
  }

  public String getName_() {
    return ILASDKDouyinJNI.Item_name__get(swigCPtr, this);
  }

  public void setAsci_name_(String value) {
    ILASDKDouyinJNI.Item_asci_name__set(swigCPtr, this, value);
  }

  public String getAsci_name_() {
    return ILASDKDouyinJNI.Item_asci_name__get(swigCPtr, this);
  }

  public void setGeo_name_id_(long value) {
    ILASDKDouyinJNI.Item_geo_name_id__set(swigCPtr, this, value);
  }

  public long getGeo_name_id_() {
    return ILASDKDouyinJNI.Item_geo_name_id__get(swigCPtr, this);
  }

  public Item() {
    // Objects built with this constructor own their native record.
    this(ILASDKDouyinJNI.new_Item(), true);
  }

}
