/*
 * Wraps a native configuration record holding two boolean flags, auto-prepare and control-surface,
 * through a long handle, with JSON conversion. Each instance owns one handle from nativeCreate or
 * nativeCopyHandler, checks it with ensureSurvive before each native call, and releases it once in
 * finalize.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class VeConfig {
  long handler = 0L;
  boolean released = false;

  /**
   * The source is checked live first; the copy then gets its own handle.
   */
  public VeConfig(VeConfig obj) {
    obj.ensureSurvive();
    this.released = obj.released;
    this.handler = nativeCopyHandler(obj.handler);
  }

  public static native boolean getAutoPrepareNative(long handler);

  public static native boolean getVeCtrlSurfaceNative(long handler);

  public static native VeConfig[] listFromJson(String json_str);

  public static native String listToJson(VeConfig[] ptr_list);

  public static native long nativeCopyHandler(long handler);

  public static native long nativeCreate();

  public static native void nativeRelease(long handler);

  public static native void setAutoPrepareNative(long handler, boolean value);

  public static native void setVeCtrlSurfaceNative(long handler, boolean value);

  /**
   * A released flag or a zero handle makes this guard pass the dead-object message to a_2.r.
   */
  public void ensureSurvive() {
    if (this.released || this.handler == 0L) {
      a_2.r("VeConfig is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Only a live, nonzero handle is released, so a repeated finalize does nothing.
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

  public boolean getAutoPrepare() {
    ensureSurvive();
    return getAutoPrepareNative(this.handler);
  }

  /**
   * Returns the raw handle unguarded, which is zero when the instance is unattached or finalized.
   */
  public long getHandler() {
    return this.handler;
  }

  public boolean getVeCtrlSurface() {
    ensureSurvive();
    return getVeCtrlSurfaceNative(this.handler);
  }

  public void setAutoPrepare(boolean value) {
    ensureSurvive();
    setAutoPrepareNative(this.handler, value);
  }

  public void setVeCtrlSurface(boolean value) {
    ensureSurvive();
    setVeCtrlSurfaceNative(this.handler, value);
  }

  public native String toJson(long handler);

  public String toJson() {
    ensureSurvive();
    return toJson(this.handler);
  }

  public VeConfig() {
    this.handler = nativeCreate();
  }

  /**
   * Zero leaves the instance unattached; nonzero is duplicated, never shared.
   */
  public VeConfig(long handler) {
    if (handler == 0L) {
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
}
