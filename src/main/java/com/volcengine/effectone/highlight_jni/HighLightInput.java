/*
 * Holds the inputs for a highlight run in native memory: a list of recognize results, a list of
 * required category names and three int values. Each is read and written through EOHighLightJNI.
 */
package com.volcengine.effectone.highlight_jni;

public class HighLightInput {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HighLightInput(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HighLightInput obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_HighLightInput(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRecognizeResultList(RecognizeResultVector value) {
    EOHighLightJNI.HighLightInput_recognizeResultList_set(swigCPtr, this, RecognizeResultVector.getCPtr(value), value);
  }

  public RecognizeResultVector getRecognizeResultList() {
    // The returned vector does not own its memory, so deleting it leaves the native list in place.
    // A zero pointer comes back as null.
    long cPtr = EOHighLightJNI.HighLightInput_recognizeResultList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RecognizeResultVector(cPtr, false);
  }

  public void setRequireCategoryList(StringVector value) {
    // A null value passes pointer 0 to the native setter, since getCPtr maps null to 0.
    EOHighLightJNI.HighLightInput_requireCategoryList_set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public StringVector getRequireCategoryList() {
    long cPtr = EOHighLightJNI.HighLightInput_requireCategoryList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public void setPositionTime(int value) {
    // The three int properties pass straight through, with no range check on the Java side.
    EOHighLightJNI.HighLightInput_positionTime_set(swigCPtr, this, value);
  }

  public int getPositionTime() {
    return EOHighLightJNI.HighLightInput_positionTime_get(swigCPtr, this);
  }

  public void setRequireTime(int value) {
    EOHighLightJNI.HighLightInput_requireTime_set(swigCPtr, this, value);
  }

  public int getRequireTime() {
    return EOHighLightJNI.HighLightInput_requireTime_get(swigCPtr, this);
  }

  public void setDuration(int value) {
    EOHighLightJNI.HighLightInput_duration_set(swigCPtr, this, value);
  }

  public int getDuration() {
    return EOHighLightJNI.HighLightInput_duration_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record, which this wrapper owns.
   */
  public HighLightInput() {
    this(EOHighLightJNI.new_HighLightInput(), true);
  }

}
