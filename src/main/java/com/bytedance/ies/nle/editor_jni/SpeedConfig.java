/*
 * Wraps a native speed setting with a mode, a list of points and a repeat duration, each read and
 * written through NLEMediaPublicJniJNI. delete frees the struct only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

public class SpeedConfig {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public SpeedConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SpeedConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag first keeps a repeat delete or finalize from freeing the struct twice.
        swigCMemOwn = false;
        NLEMediaPublicJniJNI.delete_SpeedConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setMode(int value) {
    NLEMediaPublicJniJNI.SpeedConfig_mode_set(swigCPtr, this, value);
  }

  public int getMode() {
    return NLEMediaPublicJniJNI.SpeedConfig_mode_get(swigCPtr, this);
  }

  public void setPoints(VecNLEPointSPtr value) {
    NLEMediaPublicJniJNI.SpeedConfig_points_set(swigCPtr, this, VecNLEPointSPtr.getCPtr(value), value);
  }

  public VecNLEPointSPtr getPoints() {
    long cPtr = NLEMediaPublicJniJNI.SpeedConfig_points_get(swigCPtr, this);
    // The returned vector wrapper does not own its memory, so deleting it leaves the points with
    // this config; a 0 address gives null.
    return (cPtr == 0) ? null : new VecNLEPointSPtr(cPtr, false);
  }

  public void setRepeat_duration(long value) {
    NLEMediaPublicJniJNI.SpeedConfig_repeat_duration_set(swigCPtr, this, value);
  }

  public long getRepeat_duration() {
    return NLEMediaPublicJniJNI.SpeedConfig_repeat_duration_get(swigCPtr, this);
  }

  public SpeedConfig() {
    // Creates a fresh native struct that this wrapper owns.
    this(NLEMediaPublicJniJNI.new_SpeedConfig(), true);
  }

}
