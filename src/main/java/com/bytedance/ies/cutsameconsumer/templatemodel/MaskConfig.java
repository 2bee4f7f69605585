/*
 * Wraps a native mask configuration held through a long handle: center position, width, height,
 * aspect ratio, rotation, feather, round-corner amount and an invert flag. Each public getter or
 * setter checks ensureSurvive and then calls the matching static native method with the handle.
 * Values therefore live only on the native side, and no field is mirrored in Java. Objects come
 * from nativeCreate, from nativeCopyHandler on another live object or raw handle, or as arrays
 * from listFromJson. finalize releases the handle once.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class MaskConfig {
  long handler = 0;

  boolean released = false;

  /**
   * The source is checked before its handle is used; afterwards the two objects hold separate
   * handles and are finalized independently.
   */
  public MaskConfig(MaskConfig config) {
    config.ensureSurvive();
    released = config.released;
    handler = nativeCopyHandler(config.handler);
  }

  public MaskConfig() {
    handler = nativeCreate();
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native double getAspectRatioNative(long self_handler);

  /**
   * listFromJson and listToJson are static and convert whole arrays, so they need no live
   * instance; the instance fromJson and toJson work only through this object's handle.
   */
  static public native MaskConfig[] listFromJson(String json);

  static public native String listToJson(MaskConfig[] object);

  static public native void setAspectRatioNative(long self_handler, double aspectRatio);

  static public native double getCenterXNative(long self_handler);

  static public native void setCenterXNative(long self_handler, double centerX);

  static public native double getCenterYNative(long self_handler);

  static public native void setCenterYNative(long self_handler, double centerY);

  static public native double getFeatherNative(long self_handler);

  static public native void setFeatherNative(long self_handler, double feather);

  static public native double getHeightNative(long self_handler);

  static public native void setHeightNative(long self_handler, double height);

  static public native boolean getInvertNative(long self_handler);

  static public native void setInvertNative(long self_handler, boolean invert);

  static public native double getRotationNative(long self_handler);

  static public native void setRotationNative(long self_handler, double rotation);

  static public native double getRoundCornerNative(long self_handler);

  static public native void setRoundCornerNative(long self_handler, double roundCorner);

  static public native double getWidthNative(long self_handler);

  static public native void setWidthNative(long self_handler, double width);

  /**
   * For ohandler 0 no native call is made and handler stays 0, so every accessor on the result
   * reports a dead object.
   */
  public MaskConfig(long ohandler) {
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  /**
   * Both conditions matter: released covers an object already finalized, and handler 0 covers one
   * built from a zero handle.
   */
  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("MaskConfig is dead object");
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

  /**
   * Each getter reads the current value from native code on every call, so a setter's effect shows
   * up at once through the same handle.
   */
  public double getAspectRatio() {
    ensureSurvive();
    return getAspectRatioNative(handler);
  }

  public double getCenterX() {
    ensureSurvive();
    return getCenterXNative(handler);
  }

  public double getCenterY() {
    ensureSurvive();
    return getCenterYNative(handler);
  }

  public double getFeather() {
    ensureSurvive();
    return getFeatherNative(handler);
  }

  public long getHandler() {
    return handler;
  }

  public double getHeight() {
    ensureSurvive();
    return getHeightNative(handler);
  }

  public boolean getInvert() {
    ensureSurvive();
    return getInvertNative(handler);
  }

  public double getRotation() {
    ensureSurvive();
    return getRotationNative(handler);
  }

  public double getRoundCorner() {
    ensureSurvive();
    return getRoundCornerNative(handler);
  }

  public double getWidth() {
    ensureSurvive();
    return getWidthNative(handler);
  }

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  /**
   * Setters pass the value straight to native code with no range check here. For example, a
   * negative width or an aspect ratio of 0 reaches the native side unchanged.
   */
  public void setAspectRatio(double aspectRatio) {
    ensureSurvive();
    setAspectRatioNative(handler, aspectRatio);
  }

  public void setCenterX(double centerX) {
    ensureSurvive();
    setCenterXNative(handler, centerX);
  }

  public void setCenterY(double centerY) {
    ensureSurvive();
    setCenterYNative(handler, centerY);
  }

  public void setFeather(double feather) {
    ensureSurvive();
    setFeatherNative(handler, feather);
  }

  public void setHeight(double height) {
    ensureSurvive();
    setHeightNative(handler, height);
  }

  /**
   * invert is the only boolean in this record; it goes through its own native setter like the
   * double fields.
   */
  public void setInvert(boolean invert) {
    ensureSurvive();
    setInvertNative(handler, invert);
  }

  public void setRotation(double rotation) {
    ensureSurvive();
    setRotationNative(handler, rotation);
  }

  public void setRoundCorner(double roundCorner) {
    ensureSurvive();
    setRoundCornerNative(handler, roundCorner);
  }

  public void setWidth(double width) {
    ensureSurvive();
    setWidthNative(handler, width);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
