/*
 * Wraps one native scan result record: each getter and setter forwards to a native accessor with
 * the stored pointer, so values live in native memory, not in Java fields. A wrapper built by the
 * no-argument constructor owns its record and frees it in delete or finalize. Wrappers made from a
 * pointer with cMemoryOwn false only reference the record.
 */
package com.bytedance.ilasdk.jni;

public class ScanResult {
  /**
   * Native record address, reset to 0 by delete; getCPtr also reports 0 for a null wrapper.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ScanResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ScanResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only an owning wrapper frees the native record, while a non-owning one just forgets the
    // address. The zeroed pointer makes later calls, finalize included, skip this body.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The flag decides whether this wrapper's delete frees the record, so setting it true on a
   * borrowed pointer hands this wrapper the duty to free it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public ScanResult() {
    this(ILASDKDouyinJNI.new_ScanResult(), true);
  }

  public String getAsset_id_() {
    return ILASDKDouyinJNI.ScanResult_asset_id__get(swigCPtr, this);
  }

  public void setAsset_id_(String value) {
    ILASDKDouyinJNI.ScanResult_asset_id__set(swigCPtr, this, value);
  }

  public long getFrame_() {
    return ILASDKDouyinJNI.ScanResult_frame__get(swigCPtr, this);
  }

  public void setFrame_(long value) {
    ILASDKDouyinJNI.ScanResult_frame__set(swigCPtr, this, value);
  }

  public boolean getPorn_() {
    return ILASDKDouyinJNI.ScanResult_porn__get(swigCPtr, this);
  }

  public void setPorn_(boolean value) {
    ILASDKDouyinJNI.ScanResult_porn__set(swigCPtr, this, value);
  }

  public boolean getBig_leader_() {
    return ILASDKDouyinJNI.ScanResult_big_leader__get(swigCPtr, this);
  }

  public void setBig_leader_(boolean value) {
    ILASDKDouyinJNI.ScanResult_big_leader__set(swigCPtr, this, value);
  }

  public float getScore_() {
    return ILASDKDouyinJNI.ScanResult_score__get(swigCPtr, this);
  }

  public void setScore_(float value) {
    ILASDKDouyinJNI.ScanResult_score__set(swigCPtr, this, value);
  }

  public float getSharpness_score_() {
    return ILASDKDouyinJNI.ScanResult_sharpness_score__get(swigCPtr, this);
  }

  public void setSharpness_score_(float value) {
    ILASDKDouyinJNI.ScanResult_sharpness_score__set(swigCPtr, this, value);
  }

  public float getMeanless_score_() {
    return ILASDKDouyinJNI.ScanResult_meanless_score__get(swigCPtr, this);
  }

  public void setMeanless_score_(float value) {
    ILASDKDouyinJNI.ScanResult_meanless_score__set(swigCPtr, this, value);
  }

  public float getFace_score_() {
    return ILASDKDouyinJNI.ScanResult_face_score__get(swigCPtr, this);
  }

  public void setFace_score_(float value) {
    ILASDKDouyinJNI.ScanResult_face_score__set(swigCPtr, this, value);
  }

  public float getVida_score_() {
    return ILASDKDouyinJNI.ScanResult_vida_score__get(swigCPtr, this);
  }

  public void setVida_score_(float value) {
    ILASDKDouyinJNI.ScanResult_vida_score__set(swigCPtr, this, value);
  }

  public float getQuality_score_() {
    return ILASDKDouyinJNI.ScanResult_quality_score__get(swigCPtr, this);
  }

  public void setQuality_score_(float value) {
    ILASDKDouyinJNI.ScanResult_quality_score__set(swigCPtr, this, value);
  }

  public float getPortrait_score_() {
    return ILASDKDouyinJNI.ScanResult_portrait_score__get(swigCPtr, this);
  }

  public void setPortrait_score_(float value) {
    ILASDKDouyinJNI.ScanResult_portrait_score__set(swigCPtr, this, value);
  }

  public DoubleVector getClip128_normal_() {
    long cPtr = ILASDKDouyinJNI.ScanResult_clip128_normal__get(swigCPtr, this);
    // The vector is wrapped without ownership, so deleting the returned DoubleVector leaves the
    // field's data alone. A 0 pointer gives null, and each call returns a new Java wrapper.
    return (cPtr == 0) ? null : new DoubleVector(cPtr, false);
  }

  public void setClip128_normal_(DoubleVector value) {
    // A null value sends pointer 0 through DoubleVector.getCPtr; the Java object is passed along
    // with its pointer.
    ILASDKDouyinJNI.ScanResult_clip128_normal__set(swigCPtr, this, DoubleVector.getCPtr(value), value);
  }

  public TagVector getTags_() {
    long cPtr = ILASDKDouyinJNI.ScanResult_tags__get(swigCPtr, this);
    // Same non-owning wrapping as the other vector getters; 0 gives null.
    return (cPtr == 0) ? null : new TagVector(cPtr, false);
  }

  public void setTags_(TagVector value) {
    ILASDKDouyinJNI.ScanResult_tags__set(swigCPtr, this, TagVector.getCPtr(value), value);
  }

  public FaceVector getFaces_() {
    long cPtr = ILASDKDouyinJNI.ScanResult_faces__get(swigCPtr, this);
    // Returns a fresh non-owning FaceVector on each call, or null for a 0 pointer.
    return (cPtr == 0) ? null : new FaceVector(cPtr, false);
  }

  public void setFaces_(FaceVector value) {
    ILASDKDouyinJNI.ScanResult_faces__set(swigCPtr, this, FaceVector.getCPtr(value), value);
  }

}
