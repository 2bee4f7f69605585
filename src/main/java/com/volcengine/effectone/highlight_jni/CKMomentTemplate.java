/*
 * Wraps one native moment-template record whose address is held in swigCPtr. Its string fields,
 * category list and segment durations are read and written through EOHighLightJNI. The swigCMemOwn
 * flag decides whether delete, which finalize also calls, frees the record. Vector getters hand
 * back wrappers that never free what they point at.
 */
package com.volcengine.effectone.highlight_jni;

public class CKMomentTemplate {
  /**
   * True only when this wrapper must free the record; delete clears it before freeing, so a second
   * delete cannot free again.
   */
  private transient boolean swigCMemOwn;
  /**
   * 0 means no record was given or delete has already released it.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing address as is; pass cMemoryOwn true only when nothing else will free that
   * record.
   */
  public CKMomentTemplate(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Maps null to 0 so a null wrapper reaches native calls as a null address.
   */
  public static long getCPtr(CKMomentTemplate obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both see a nonzero pointer and free
   * twice; a non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    long cPtr = this.swigCPtr;
    if (cPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        EOHighLightJNI.delete_CKMomentTemplate(cPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  public CKMomentTemplate() {
    this(EOHighLightJNI.new_CKMomentTemplate(), true);
  }

  public String getId() {
    return EOHighLightJNI.CKMomentTemplate_id_get(this.swigCPtr, this);
  }

  public String getTitle() {
    return EOHighLightJNI.CKMomentTemplate_title_get(this.swigCPtr, this);
  }

  public StringVector getCategory() {
    // An address of 0 yields null; otherwise the wrapper is built with ownership false, so
    // deleting it never frees the category list.
    long cPtr = EOHighLightJNI.CKMomentTemplate_category_get(this.swigCPtr, this);
    if (cPtr == 0) {
      return null;
    }
    return new StringVector(cPtr, false);
  }

  public String getCover() {
    return EOHighLightJNI.CKMomentTemplate_cover_get(this.swigCPtr, this);
  }

  public String getZip_path() {
    return EOHighLightJNI.CKMomentTemplate_zip_path_get(this.swigCPtr, this);
  }

  public String getUnzip_path() {
    return EOHighLightJNI.CKMomentTemplate_unzip_path_get(this.swigCPtr, this);
  }

  public String getExtra() {
    return EOHighLightJNI.CKMomentTemplate_extra_get(this.swigCPtr, this);
  }

  public String getTemplate_url() {
    return EOHighLightJNI.CKMomentTemplate_template_url_get(this.swigCPtr, this);
  }

  public LongVector getSegmentDurations() {
    long cPtr = EOHighLightJNI.CKMomentTemplate_segmentDurations_get(this.swigCPtr, this);
    if (cPtr == 0) {
      return null;
    }
    return new LongVector(cPtr, false);
  }

  public void setId(String value) {
    EOHighLightJNI.CKMomentTemplate_id_set(this.swigCPtr, this, value);
  }

  public void setTitle(String value) {
    EOHighLightJNI.CKMomentTemplate_title_set(this.swigCPtr, this, value);
  }

  public void setCategory(StringVector value) {
    // getCPtr turns a null argument into address 0; the Java object is passed along with its
    // address.
    EOHighLightJNI.CKMomentTemplate_category_set(this.swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public void setCover(String value) {
    EOHighLightJNI.CKMomentTemplate_cover_set(this.swigCPtr, this, value);
  }

  public void setZip_path(String value) {
    EOHighLightJNI.CKMomentTemplate_zip_path_set(this.swigCPtr, this, value);
  }

  public void setUnzip_path(String value) {
    EOHighLightJNI.CKMomentTemplate_unzip_path_set(this.swigCPtr, this, value);
  }

  public void setExtra(String value) {
    EOHighLightJNI.CKMomentTemplate_extra_set(this.swigCPtr, this, value);
  }

  public void setTemplate_url(String value) {
    EOHighLightJNI.CKMomentTemplate_template_url_set(this.swigCPtr, this, value);
  }

  public void setSegmentDurations(LongVector value) {
    EOHighLightJNI.CKMomentTemplate_segmentDurations_set(this.swigCPtr, this, LongVector.getCPtr(value), value);
  }

  public void swigSetCMemOwn(boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
  }
}
