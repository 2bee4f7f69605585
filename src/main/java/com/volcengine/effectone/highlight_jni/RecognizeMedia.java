/*
 * Holds one native media record and reads or writes each field (creation time, duration, size, id,
 * path and type) straight through EOHighLightJNI, so no value is cached on the Java side.
 * Ownership of the native record follows the own flag, which swigSetCMemOwn can change after
 * construction.
 */
package com.volcengine.effectone.highlight_jni;

public class RecognizeMedia {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public RecognizeMedia(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RecognizeMedia obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public RecognizeMedia() {
    this(EOHighLightJNI.new_RecognizeMedia(), true);
  }

  public synchronized void delete() {
    // A second call finds the address already 0 and returns. A non-owning wrapper only detaches.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_RecognizeMedia(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setCreateTimeMs(int value) {
    EOHighLightJNI.RecognizeMedia_createTimeMs_set(swigCPtr, this, value);
  }

  public int getCreateTimeMs() {
    return EOHighLightJNI.RecognizeMedia_createTimeMs_get(swigCPtr, this);
  }

  public void setDurationMs(int value) {
    EOHighLightJNI.RecognizeMedia_durationMs_set(swigCPtr, this, value);
  }

  public int getDurationMs() {
    return EOHighLightJNI.RecognizeMedia_durationMs_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    EOHighLightJNI.RecognizeMedia_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return EOHighLightJNI.RecognizeMedia_height_get(swigCPtr, this);
  }

  public void setId(String value) {
    EOHighLightJNI.RecognizeMedia_id_set(swigCPtr, this, value);
  }

  public String getId() {
    return EOHighLightJNI.RecognizeMedia_id_get(swigCPtr, this);
  }

  public void setPath(String value) {
    EOHighLightJNI.RecognizeMedia_path_set(swigCPtr, this, value);
  }

  public String getPath() {
    return EOHighLightJNI.RecognizeMedia_path_get(swigCPtr, this);
  }

  public void setType(RecognizeMediaType value) {
    // The enum is stored as its swigValue, so a null type throws NullPointerException here.
    EOHighLightJNI.RecognizeMedia_type_set(swigCPtr, this, value.swigValue());
  }

  public RecognizeMediaType getType() {
    // swigToEnum returns null when the stored number matches no RecognizeMediaType constant.
    return RecognizeMediaType.swigToEnum(EOHighLightJNI.RecognizeMedia_type_get(swigCPtr, this));
  }

  public void setWidth(int value) {
    EOHighLightJNI.RecognizeMedia_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return EOHighLightJNI.RecognizeMedia_width_get(swigCPtr, this);
  }

  /**
   * Passing false leaves freeing of the native record to other code, so a later delete() only
   * detaches. Passing true makes this wrapper free it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
