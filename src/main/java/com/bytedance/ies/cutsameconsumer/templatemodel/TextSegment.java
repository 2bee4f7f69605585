/*
 * Wraps a native text segment through a long handle, covering material id, text, target start
 * time, duration, rotation and a mutability flag, plus JSON conversion of single records and
 * arrays. Instances own one handle from nativeCreate or nativeCopyHandler. Each property call
 * passes through ensureSurvive before reaching the static native accessor. finalize frees the
 * handle once and zeroes it.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class TextSegment {
  /**
   * Zero means unattached. finalize sets it to zero, and the long constructor leaves it zero when
   * given zero.
   */
  long handler = 0L;
  /**
   * Set only by finalize; no other code in this class changes it.
   */
  boolean released = false;

  /**
   * The source is checked live first, so released always copies as false. The copy holds its own
   * native handle, independent of obj's.
   */
  public TextSegment(TextSegment obj) {
    obj.ensureSurvive();
    this.released = obj.released;
    this.handler = nativeCopyHandler(obj.handler);
  }

  public static native long getDurationNative(long handler);

  public static native boolean getIsMutableNative(long handler);

  public static native String getMaterialIdNative(long handler);

  public static native double getRotationNative(long handler);

  public static native long getTargetStartTimeNative(long handler);

  public static native String getTextNative(long handler);

  /**
   * Static JSON array helpers act without any instance handle.
   */
  public static native TextSegment[] listFromJson(String json_str);

  public static native String listToJson(TextSegment[] ptr_list);

  public static native long nativeCopyHandler(long handler);

  public static native long nativeCreate();

  public static native void nativeRelease(long handler);

  public static native void setDurationNative(long handler, long value);

  public static native void setIsMutableNative(long handler, boolean value);

  public static native void setMaterialIdNative(long handler, String value);

  public static native void setRotationNative(long handler, double value);

  public static native void setTargetStartTimeNative(long handler, long value);

  public static native void setTextNative(long handler, String value);

  /**
   * A released flag or a zero handle makes the guard pass the dead-object message to a_2.r before
   * any native accessor runs.
   */
  public void ensureSurvive() {
    if (this.released || this.handler == 0L) {
      a_2.r("TextSegment is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Skipping release for a zero or released handle stops a repeat finalize from freeing the same
    // handle twice.
    if (!this.released && this.handler != 0L) {
      nativeRelease(this.handler);
    }
    this.released = true;
    this.handler = 0L;
    super.finalize();
  }

  public native void fromJson(long handler, String json_str);

  public void fromJson(String json_str) {
    ensureSurvive();
    fromJson(this.handler, json_str);
  }

  public long getDuration() {
    ensureSurvive();
    return getDurationNative(this.handler);
  }

  /**
   * Unguarded, unlike the property accessors: it returns zero for an unattached or finalized
   * instance.
   */
  public long getHandler() {
    return this.handler;
  }

  public boolean getIsMutable() {
    ensureSurvive();
    return getIsMutableNative(this.handler);
  }

  public String getMaterialId() {
    ensureSurvive();
    return getMaterialIdNative(this.handler);
  }

  public double getRotation() {
    ensureSurvive();
    return getRotationNative(this.handler);
  }

  public long getTargetStartTime() {
    ensureSurvive();
    return getTargetStartTimeNative(this.handler);
  }

  public String getText() {
    ensureSurvive();
    return getTextNative(this.handler);
  }

  public void setDuration(long value) {
    ensureSurvive();
    setDurationNative(this.handler, value);
  }

  /**
   * The mutability flag crosses to native code as a plain boolean stored on this handle.
   */
  public void setIsMutable(boolean value) {
    ensureSurvive();
    setIsMutableNative(this.handler, value);
  }

  public void setMaterialId(String value) {
    ensureSurvive();
    setMaterialIdNative(this.handler, value);
  }

  public void setRotation(double value) {
    ensureSurvive();
    setRotationNative(this.handler, value);
  }

  public void setTargetStartTime(long value) {
    ensureSurvive();
    setTargetStartTimeNative(this.handler, value);
  }

  public void setText(String value) {
    ensureSurvive();
    setTextNative(this.handler, value);
  }

  public native String toJson(long handler);

  public String toJson() {
    ensureSurvive();
    return toJson(this.handler);
  }

  public TextSegment() {
    this.handler = nativeCreate();
  }

  /**
   * A zero handle leaves this instance unattached; a nonzero one is duplicated, so later
   * finalization of this instance frees only its own copy.
   */
  public TextSegment(long handler) {
    if (handler == 0L) {
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
}
