/*
 * Wraps one native recognition result (category list, path, score and time stamp), and each
 * accessor reaches the native fields through EOHighLightJNI. delete() frees the native record only
 * when the own flag is set, and finalize calls it.
 */
package com.volcengine.effectone.highlight_jni;

public class RecognizeResult {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public RecognizeResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RecognizeResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public RecognizeResult() {
    this(EOHighLightJNI.new_RecognizeResult(), true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_RecognizeResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setCategoryList(StringVector value) {
    // The StringVector object is passed along with its address, which keeps it reachable for the
    // length of the native call.
    EOHighLightJNI.RecognizeResult_categoryList_set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public StringVector getCategoryList() {
    long cPtr = EOHighLightJNI.RecognizeResult_categoryList_get(swigCPtr, this);
    // The list comes back non-owning, so deleting or finalizing it never frees the native memory.
    // Address 0 yields null.
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public void setPath(String value) {
    EOHighLightJNI.RecognizeResult_path_set(swigCPtr, this, value);
  }

  public String getPath() {
    return EOHighLightJNI.RecognizeResult_path_get(swigCPtr, this);
  }

  public void setScore(float value) {
    EOHighLightJNI.RecognizeResult_score_set(swigCPtr, this, value);
  }

  public float getScore() {
    return EOHighLightJNI.RecognizeResult_score_get(swigCPtr, this);
  }

  public void setTimeStamp(int value) {
    EOHighLightJNI.RecognizeResult_timeStamp_set(swigCPtr, this, value);
  }

  public int getTimeStamp() {
    return EOHighLightJNI.RecognizeResult_timeStamp_get(swigCPtr, this);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
