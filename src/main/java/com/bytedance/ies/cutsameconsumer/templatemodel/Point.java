/*
 * Wraps a native two-dimensional point with double x and y coordinates behind a long handle;
 * StickerKeyframe uses it for position and scale. Every accessor checks ensureSurvive and then
 * forwards to a static native method. finalize releases the handle once and zeroes it.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class Point {
  long handler = 0;

  boolean released = false;

  /**
   * The source must be alive; the new Point owns the separate handle returned by
   * nativeCopyHandler.
   */
  public Point(Point point) {
    point.ensureSurvive();
    released = point.released;
    handler = nativeCopyHandler(point.handler);
  }

  public Point() {
    handler = nativeCreate();
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native double getXNative(long self_handler);

  static public native Point[] listFromJson(String json);

  static public native String listToJson(Point[] object);

  static public native void setXNative(long self_handler, double x);

  static public native double getYNative(long self_handler);

  static public native void setYNative(long self_handler, double y);

  /**
   * Zero is kept as the handle with no native call, producing a Point that ensureSurvive reports
   * as dead.
   */
  public Point(long ohandler) {
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("Point is dead object");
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

  /**
   * The coordinate is read from native code on each call; no copy is kept in a Java field.
   */
  public double getX() {
    ensureSurvive();
    return getXNative(handler);
  }

  public double getY() {
    ensureSurvive();
    return getYNative(handler);
  }

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  public void setX(double x) {
    ensureSurvive();
    setXNative(handler, x);
  }

  public void setY(double y) {
    ensureSurvive();
    setYNative(handler, y);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
