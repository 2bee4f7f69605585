/*
 * Wraps a native tag record whose id, name, probability and type are read and written through
 * native getter and setter calls on the handle in swigCPtr. Nothing is cached on the Java side, so
 * each call reaches the native field.
 */
package com.bytedance.ilasdk.jni;

public class Tag {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Tag(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Tag obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets a caller hand over ownership: after passing false, neither delete nor finalize frees the
   * native tag.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Tag(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setTag_id_(String value) {
    ILASDKDouyinJNI.Tag_tag_id__set(swigCPtr, this, value);
  }

  public String getTag_id_() {
    return ILASDKDouyinJNI.Tag_tag_id__get(swigCPtr, this);
  }

  public void setTag_name_(String value) {
    ILASDKDouyinJNI.Tag_tag_name__set(swigCPtr, this, value);
  }

  public String getTag_name_() {
    return ILASDKDouyinJNI.Tag_tag_name__get(swigCPtr, this);
  }

  public void setTag_prob_(float value) {
    ILASDKDouyinJNI.Tag_tag_prob__set(swigCPtr, this, value);
  }

  public float getTag_prob_() {
    return ILASDKDouyinJNI.Tag_tag_prob__get(swigCPtr, this);
  }

  public void setType_(TagType value) {
    // Stores the enum's integer code; a null value throws NullPointerException.
    ILASDKDouyinJNI.Tag_type__set(swigCPtr, this, value.swigValue());
  }

  public TagType getType_() {
    // Maps the stored code back through TagType.swigToEnum, which throws IllegalArgumentException
    // for a code that no constant has.
    return TagType.swigToEnum(ILASDKDouyinJNI.Tag_type__get(swigCPtr, this));
  }

  public Tag() {
    this(ILASDKDouyinJNI.new_Tag(), true);
  }

}
