/*
 * Handle on a native match record holding a list of matched items, a CKMomentTemplate and a float
 * score. Each is read and written through EOHighLightJNI with swigCPtr. Native memory is freed on
 * delete or finalize only while swigCMemOwn is true.
 */
package com.volcengine.effectone.highlight_jni;

public class HLTemplateMatchedInfo {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HLTemplateMatchedInfo(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public static long getCPtr(HLTemplateMatchedInfo info) {
    return info == null ? 0L : info.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free and the pointer zeroed afterwards, so repeat calls
   * do nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        EOHighLightJNI.delete_HLTemplateMatchedInfo(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }

  }

  public void finalize() {
    this.delete();
  }

  /**
   * Returns null for pointer 0. Otherwise it returns a borrowed vector wrapper that never frees
   * the list.
   */
  public HLTemplateMatchedItemVector getMediaList() {
    long pointer = EOHighLightJNI.HLTemplateMatchedInfo_mediaList_get(this.swigCPtr, this);
    return pointer == 0L ? null : new HLTemplateMatchedItemVector(pointer, false);
  }

  /**
   * Each call returns a new owning wrapper around the returned pointer, which frees it when
   * deleted or finalized.
   */
  public CKMomentTemplate getMomentTemplate() {
    long pointer = EOHighLightJNI.HLTemplateMatchedInfo_momentTemplate_get(this.swigCPtr, this);
    return new CKMomentTemplate(pointer, true);
  }

  public float getScore() {
    return EOHighLightJNI.HLTemplateMatchedInfo_score_get(this.swigCPtr, this);
  }

  public void setMediaList(HLTemplateMatchedItemVector vector) {
    EOHighLightJNI.HLTemplateMatchedInfo_mediaList_set(this.swigCPtr, this, HLTemplateMatchedItemVector.getCPtr(vector), vector);
  }

  /**
   * A null template is sent as pointer 0 together with the null object.
   */
  public void setMomentTemplate(CKMomentTemplate template) {
    EOHighLightJNI.HLTemplateMatchedInfo_momentTemplate_set(this.swigCPtr, this, CKMomentTemplate.getCPtr(template), template);
  }

  public void setScore(float score) {
    EOHighLightJNI.HLTemplateMatchedInfo_score_set(this.swigCPtr, this, score);
  }

  public void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }

  public HLTemplateMatchedInfo() {
    this(EOHighLightJNI.new_HLTemplateMatchedInfo(), true);
  }
}
