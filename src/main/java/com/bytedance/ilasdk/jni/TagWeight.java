/*
 * Wraps a native tag-weight record (a type, a string id and a float weight) behind the raw pointer
 * in swigCPtr. Every getter and setter passes that pointer and this object to ILASDKDouyinJNI.
 * swigCMemOwn decides whether delete, or finalize through it, frees the native record.
 */
package com.bytedance.ilasdk.jni;

public class TagWeight {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  /**
   * Creates the native record first. type_ must be non-null, because its swigValue() is read
   * before the native call.
   */
  public TagWeight(TagType type_, String tag_id_, float weight_) {
    this(ILASDKDouyinJNI.new_TagWeight(type_.swigValue(), tag_id_, weight_), true);
  }
  
  public static long getCPtr(TagWeight obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * The pointer is zeroed even when it is not owned, so a second call, or finalize after delete,
   * never frees the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TagWeight(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public String getTag_id_() {
    return ILASDKDouyinJNI.TagWeight_tag_id__get(swigCPtr, this);
  }
  
  public TagType getType_() {
    return TagType.swigToEnum(ILASDKDouyinJNI.TagWeight_type__get(swigCPtr, this));
  }
  
  public float getWeight_() {
    return ILASDKDouyinJNI.TagWeight_weight__get(swigCPtr, this);
  }
  
  public void setTag_id_(String value) {
    ILASDKDouyinJNI.TagWeight_tag_id__set(swigCPtr, this, value);
  }
  
  public void setType_(TagType value) {
    ILASDKDouyinJNI.TagWeight_type__set(swigCPtr, this, value.swigValue());
  }
  
  public void setWeight_(float value) {
    ILASDKDouyinJNI.TagWeight_weight__set(swigCPtr, this, value);
  }
  
  public void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }
  
  public TagWeight(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
}
