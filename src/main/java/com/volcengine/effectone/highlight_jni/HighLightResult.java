/*
 * Wraps a native record that describes one highlight: a path string, start and end times as
 * floats, a category-match flag and an average score. Each getter and setter forwards to
 * EOHighLightJNI with the stored pointer, so values are read fresh every time and are not cached
 * in Java.
 */
package com.volcengine.effectone.highlight_jni;

public class HighLightResult {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HighLightResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HighLightResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Dropping ownership here means delete will zero the pointer without freeing the native record.
   */
  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public void finalize() {
    delete();
  }

  /**
   * Also called by finalize. After the first run, the zeroed pointer makes later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_HighLightResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPath(String value) {
    EOHighLightJNI.HighLightResult_path_set(swigCPtr, this, value);
  }

  public String getPath() {
    return EOHighLightJNI.HighLightResult_path_get(swigCPtr, this);
  }

  public void setStartTime(float value) {
    EOHighLightJNI.HighLightResult_startTime_set(swigCPtr, this, value);
  }

  public float getStartTime() {
    return EOHighLightJNI.HighLightResult_startTime_get(swigCPtr, this);
  }

  public void setEndTime(float value) {
    EOHighLightJNI.HighLightResult_endTime_set(swigCPtr, this, value);
  }

  public float getEndTime() {
    return EOHighLightJNI.HighLightResult_endTime_get(swigCPtr, this);
  }

  public void setCategoryMatched(boolean value) {
    EOHighLightJNI.HighLightResult_categoryMatched_set(swigCPtr, this, value);
  }

  public boolean getCategoryMatched() {
    return EOHighLightJNI.HighLightResult_categoryMatched_get(swigCPtr, this);
  }

  public void setAverageScore(float value) {
    EOHighLightJNI.HighLightResult_averageScore_set(swigCPtr, this, value);
  }

  public float getAverageScore() {
    return EOHighLightJNI.HighLightResult_averageScore_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record, which this wrapper owns.
   */
  public HighLightResult() {
    this(EOHighLightJNI.new_HighLightResult(), true);
  }

}
