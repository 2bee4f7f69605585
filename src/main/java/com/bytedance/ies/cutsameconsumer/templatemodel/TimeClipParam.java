/*
 * Wraps a native time-clip record through a long handle, exposing speed, trim-in and trim-out
 * values and JSON conversion. Each instance owns one handle from nativeCreate or
 * nativeCopyHandler. Accessors run ensureSurvive and then call the static native method with that
 * handle. finalize releases the handle once and zeroes it.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class TimeClipParam {
  long handler = 0L;
  boolean released = false;

  /**
   * The source must be live, so released copies as false. The new instance receives its own
   * handle, leaving obj's untouched.
   */
  public TimeClipParam(TimeClipParam obj) {
    obj.ensureSurvive();
    this.released = obj.released;
    this.handler = nativeCopyHandler(obj.handler);
  }

  public static native double getSpeedNative(long handler);

  public static native long getTrimInNative(long handler);

  public static native long getTrimOutNative(long handler);

  public static native TimeClipParam[] listFromJson(String json_str);

  public static native String listToJson(TimeClipParam[] ptr_list);

  public static native long nativeCopyHandler(long handler);

  public static native long nativeCreate();

  public static native void nativeRelease(long handler);

  public static native void setSpeedNative(long handler, double value);

  public static native void setTrimInNative(long handler, long value);

  public static native void setTrimOutNative(long handler, long value);

  /**
   * A released flag or a zero handle makes this guard pass the dead-object message to a_2.r.
   */
  public void ensureSurvive() {
    if (this.released || this.handler == 0L) {
      a_2.r("TimeClipParam is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    // The check skips nativeRelease for a zero or already released handle, so a second finalize
    // frees nothing.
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

  /**
   * No guard: it returns zero once finalized or when built from a zero handle.
   */
  public long getHandler() {
    return this.handler;
  }

  public double getSpeed() {
    ensureSurvive();
    return getSpeedNative(this.handler);
  }

  public long getTrimIn() {
    ensureSurvive();
    return getTrimInNative(this.handler);
  }

  public long getTrimOut() {
    ensureSurvive();
    return getTrimOutNative(this.handler);
  }

  public void setSpeed(double value) {
    ensureSurvive();
    setSpeedNative(this.handler, value);
  }

  public void setTrimIn(long value) {
    ensureSurvive();
    setTrimInNative(this.handler, value);
  }

  public void setTrimOut(long value) {
    ensureSurvive();
    setTrimOutNative(this.handler, value);
  }

  public native String toJson(long handler);

  public String toJson() {
    ensureSurvive();
    return toJson(this.handler);
  }

  public TimeClipParam() {
    this.handler = nativeCreate();
  }

  /**
   * Zero leaves the instance unattached; otherwise it keeps a nativeCopyHandler duplicate rather
   * than the caller's handle.
   */
  public TimeClipParam(long handler) {
    if (handler == 0L) {
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
}
