/*
 * Wraps a native tail-segment record, reached through a long handle, so Java code can read and
 * write its material id, target start time and text and convert it to and from JSON. Each instance
 * owns one handle, obtained from nativeCreate or nativeCopyHandler. Every accessor first runs
 * ensureSurvive, then passes the handle to the matching static native method. finalize releases
 * the handle once and zeroes it, after which the guarded accessors take the dead-object path.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class TailSegment {
  /**
   * Native handle; zero means no native object is attached, and ensureSurvive treats that the same
   * as released.
   */
  long handler = 0L;
  boolean released = false;

  public TailSegment(TailSegment obj) {
    obj.ensureSurvive();
    this.released = obj.released;
    this.handler = nativeCopyHandler(obj.handler);
  }

  public static native String getMaterialIdNative(long handler);

  public static native long getTargetStartTimeNative(long handler);

  public static native String getTextNative(long handler);

  public static native TailSegment[] listFromJson(String json_str);

  public static native String listToJson(TailSegment[] ptr_list);

  public static native long nativeCopyHandler(long handler);

  public static native long nativeCreate();

  public static native void nativeRelease(long handler);

  public static native void setMaterialIdNative(long handler, String value);

  public static native void setTargetStartTimeNative(long handler, long value);

  public static native void setTextNative(long handler, String value);

  /**
   * Guards every accessor and the JSON calls: a released flag or a zero handle sends the
   * dead-object message to a_2.r.
   */
  public void ensureSurvive() {
    if (this.released || this.handler == 0L) {
      a_2.r("TailSegment is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Releasing only when live and nonzero keeps a second finalize, or an instance built from a
    // zero handle, from passing a stale or empty handle to nativeRelease.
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

  public long getHandler() {
    return this.handler;
  }

  public String getMaterialId() {
    ensureSurvive();
    return getMaterialIdNative(this.handler);
  }

  public long getTargetStartTime() {
    ensureSurvive();
    return getTargetStartTimeNative(this.handler);
  }

  public String getText() {
    ensureSurvive();
    return getTextNative(this.handler);
  }

  public void setMaterialId(String value) {
    ensureSurvive();
    setMaterialIdNative(this.handler, value);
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

  public TailSegment() {
    this.handler = nativeCreate();
  }

  /**
   * A zero handle leaves this instance unattached, so guarded calls report it dead; otherwise it
   * takes its own handle from nativeCopyHandler rather than keeping the caller's.
   */
  public TailSegment(long handler) {
    if (handler == 0L) {
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
}
