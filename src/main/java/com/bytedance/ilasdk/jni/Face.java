/*
 * Wraps a native face record that holds identifiers, a frame number, head angles, a bounding box,
 * several float scores and a feature vector. Each accessor reads or writes the native field
 * through ILASDKDouyinJNI using the stored address, and nothing is cached in Java. The features
 * field is exposed as a FloatVector that borrows the native storage. Ownership and freeing follow
 * swigCMemOwn and delete. FaceVector creates borrowed Faces for the elements it still holds and
 * owned Faces for the elements it hands back.
 */
package com.bytedance.ilasdk.jni;

public class Face {
  /**
   * Native address of the face record; it becomes zero after delete.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Face(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Face obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free, so repeated calls or a later finalize free the
   * record at most once. Borrowed Faces, such as those from FaceVector.get, are only forgotten.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Face(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override public void finalize() {
    delete();
  }

  /**
   * Lets a caller that hands this record over to native code stop Java from freeing it, or take
   * that duty back.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public Face() {
    this(ILASDKDouyinJNI.new_Face(), true);
  }

  public long getFace_id_() {
    return ILASDKDouyinJNI.Face_face_id__get(swigCPtr, this);
  }

  public void setFace_id_(long value) {
    ILASDKDouyinJNI.Face_face_id__set(swigCPtr, this, value);
  }

  public String getAsset_id_() {
    return ILASDKDouyinJNI.Face_asset_id__get(swigCPtr, this);
  }

  public void setAsset_id_(String value) {
    ILASDKDouyinJNI.Face_asset_id__set(swigCPtr, this, value);
  }

  public long getFrame_() {
    return ILASDKDouyinJNI.Face_frame__get(swigCPtr, this);
  }

  public void setFrame_(long value) {
    ILASDKDouyinJNI.Face_frame__set(swigCPtr, this, value);
  }

  public float getYaw_() {
    return ILASDKDouyinJNI.Face_yaw__get(swigCPtr, this);
  }

  public void setYaw_(float value) {
    ILASDKDouyinJNI.Face_yaw__set(swigCPtr, this, value);
  }

  public float getPitch_() {
    return ILASDKDouyinJNI.Face_pitch__get(swigCPtr, this);
  }

  public void setPitch_(float value) {
    ILASDKDouyinJNI.Face_pitch__set(swigCPtr, this, value);
  }

  public float getRoll_() {
    return ILASDKDouyinJNI.Face_roll__get(swigCPtr, this);
  }

  public void setRoll_(float value) {
    ILASDKDouyinJNI.Face_roll__set(swigCPtr, this, value);
  }

  public float getScore_() {
    return ILASDKDouyinJNI.Face_score__get(swigCPtr, this);
  }

  public void setScore_(float value) {
    ILASDKDouyinJNI.Face_score__set(swigCPtr, this, value);
  }

  public float getEye_dist_() {
    return ILASDKDouyinJNI.Face_eye_dist__get(swigCPtr, this);
  }

  public void setEye_dist_(float value) {
    ILASDKDouyinJNI.Face_eye_dist__set(swigCPtr, this, value);
  }

  public float getReal_face_prob_() {
    return ILASDKDouyinJNI.Face_real_face_prob__get(swigCPtr, this);
  }

  public void setReal_face_prob_(float value) {
    ILASDKDouyinJNI.Face_real_face_prob__set(swigCPtr, this, value);
  }

  public float getBoy_prob_() {
    return ILASDKDouyinJNI.Face_boy_prob__get(swigCPtr, this);
  }

  public void setBoy_prob_(float value) {
    ILASDKDouyinJNI.Face_boy_prob__set(swigCPtr, this, value);
  }

  /**
   * The four box edges are separate floats; nothing in this class keeps top on one side of bottom
   * or left on one side of right.
   */
  public float getTop_() {
    return ILASDKDouyinJNI.Face_top__get(swigCPtr, this);
  }

  public void setTop_(float value) {
    ILASDKDouyinJNI.Face_top__set(swigCPtr, this, value);
  }

  public float getBottom_() {
    return ILASDKDouyinJNI.Face_bottom__get(swigCPtr, this);
  }

  public void setBottom_(float value) {
    ILASDKDouyinJNI.Face_bottom__set(swigCPtr, this, value);
  }

  public float getLeft_() {
    return ILASDKDouyinJNI.Face_left__get(swigCPtr, this);
  }

  public void setLeft_(float value) {
    ILASDKDouyinJNI.Face_left__set(swigCPtr, this, value);
  }

  public float getRight_() {
    return ILASDKDouyinJNI.Face_right__get(swigCPtr, this);
  }

  public void setRight_(float value) {
    ILASDKDouyinJNI.Face_right__set(swigCPtr, this, value);
  }

  public FloatVector getFeatures_() {
    // The returned FloatVector is built without ownership, so deleting or finalizing it never
    // frees the features storage, which depends on this Face's record staying alive. A zero
    // address gives null.
    long cPtr = ILASDKDouyinJNI.Face_features__get(swigCPtr, this);
    return (cPtr == 0) ? null : new FloatVector(cPtr, false);
  }

  public void setFeatures_(FloatVector value) {
    // The vector's address is passed together with the Java object, and the address is zero when
    // value is null.
    ILASDKDouyinJNI.Face_features__set(swigCPtr, this, FloatVector.getCPtr(value), value);
  }

  public float getAge_() {
    return ILASDKDouyinJNI.Face_age__get(swigCPtr, this);
  }

  public void setAge_(float value) {
    ILASDKDouyinJNI.Face_age__set(swigCPtr, this, value);
  }

  public float getAttractive_() {
    return ILASDKDouyinJNI.Face_attractive__get(swigCPtr, this);
  }

  public void setAttractive_(float value) {
    ILASDKDouyinJNI.Face_attractive__set(swigCPtr, this, value);
  }

  /**
   * Like the other float fields, this one has no range enforced on the Java side; any float passes
   * straight to the native record.
   */
  public float getHappy_score_() {
    return ILASDKDouyinJNI.Face_happy_score__get(swigCPtr, this);
  }

  public void setHappy_score_(float value) {
    ILASDKDouyinJNI.Face_happy_score__set(swigCPtr, this, value);
  }

  public float getQuality_() {
    return ILASDKDouyinJNI.Face_quality__get(swigCPtr, this);
  }

  public void setQuality_(float value) {
    ILASDKDouyinJNI.Face_quality__set(swigCPtr, this, value);
  }

}
