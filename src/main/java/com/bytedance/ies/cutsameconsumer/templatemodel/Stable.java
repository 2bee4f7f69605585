/*
 * Wraps a native record with a matrix path string and a long stable level, held through a long
 * handle. Each getter and setter checks ensureSurvive and then calls a static native method with
 * the handle. Copies get their own handle from nativeCopyHandler, and finalize releases the handle
 * once before zeroing it.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class Stable {
  long handler = 0;

  boolean released = false;

  /**
   * The source's liveness is checked before its handle is copied, so a released source never
   * reaches nativeCopyHandler through this path.
   */
  public Stable(Stable stable) {
    stable.ensureSurvive();
    released = stable.released;
    handler = nativeCopyHandler(stable.handler);
  }

  public Stable() {
    handler = nativeCreate();
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native String getMatrixPathNative(long self_handler);

  static public native Stable[] listFromJson(String json);

  static public native String listToJson(Stable[] object);

  static public native void setMatrixPathNative(long self_handler, String matrixPath);

  static public native long getStableLevelNative(long self_handler);

  static public native void setStableLevelNative(long self_handler, long stableLevel);

  /**
   * A zero handle stays 0 without any native call, so the object is dead from the start.
   */
  public Stable(long ohandler) {
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("Stable is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    if (!released) {
      if (handler != 0) {
        nativeRelease(handler);
      }
    }
    released = true;
    handler = 0L;
    super.finalize();
  }

  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }

  public long getHandler() {
    return handler;
  }

  public String getMatrixPath() {
    ensureSurvive();
    return getMatrixPathNative(handler);
  }

  public long getStableLevel() {
    ensureSurvive();
    return getStableLevelNative(handler);
  }

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  public void setMatrixPath(String matrixPath) {
    ensureSurvive();
    setMatrixPathNative(handler, matrixPath);
  }

  /**
   * The level is a long passed through unchanged; no bounds are applied on the Java side.
   */
  public void setStableLevel(long stableLevel) {
    ensureSurvive();
    setStableLevelNative(handler, stableLevel);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
