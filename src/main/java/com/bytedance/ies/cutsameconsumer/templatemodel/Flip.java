/*
 * Wraps a native flip record, held as a long handle, whose horizontal and vertical flags are read
 * and written straight through to native code, with JSON conversion for one object or an array.
 * Each accessor calls ensureSurvive before using the handle. finalize hands the handle to
 * nativeRelease once and then zeroes it, so the object counts as dead afterwards.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class Flip {
  long handler = 0;

  boolean released = false;

  /**
   * The source must still be alive; its released flag is carried over, and this object gets its
   * own handle from nativeCopyHandler, which its own finalize later releases.
   */
  public Flip(Flip flip) {
    flip.ensureSurvive();
    released = flip.released;
    handler = nativeCopyHandler(flip.handler);
  }

  public Flip() {
    handler = nativeCreate();
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native boolean getHorizontalNative(long self_handler);

  static public native Flip[] listFromJson(String json);

  static public native String listToJson(Flip[] object);

  static public native boolean getVerticalNative(long self_handler);

  static public native void setHorizontalNative(long self_handler, boolean horizontal);

  static public native void setVerticalNative(long self_handler, boolean vertical);

  /**
   * A zero handle is not copied: handler stays 0, so ensureSurvive reports the object as dead on
   * every later accessor call.
   */
  public Flip(long ohandler) {
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  /**
   * An object counts as dead when it was released or never got a handle; in that case the message
   * is passed to a_2.r.
   */
  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("Flip is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    // The released flag and the zero check keep nativeRelease from running twice or on 0, since
    // finalize is public and may be called again.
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

  public boolean getHorizontal() {
    ensureSurvive();
    return getHorizontalNative(handler);
  }

  public boolean getVertical() {
    ensureSurvive();
    return getVerticalNative(handler);
  }

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  public void setHorizontal(boolean horizontal) {
    ensureSurvive();
    setHorizontalNative(handler, horizontal);
  }

  public void setVertical(boolean vertical) {
    ensureSurvive();
    setVerticalNative(handler, vertical);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
