/*
 * Wraps a native text keyframe through a long handle, giving access to text and background colours
 * and alphas, border width and colour, shadow settings, position, scale and rotation, plus JSON
 * conversion. It extends Keyframe but declares its own handler field, which hides Keyframe's field
 * of that name, so the subclass and the base each hold a separate handle. The no-argument
 * constructor fills both. Every accessor here reads only this class's handler after ensureSurvive.
 * finalize releases this class's handle and then runs the base's finalize.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class TextKeyframe extends Keyframe {
  /**
   * Hides Keyframe's handler. Code in this class that reads this.handler sees only the subclass
   * handle; super.handler is the base's separate one.
   */
  long handler = 0L;
  boolean released = false;

  /**
   * super(obj) runs before obj.ensureSurvive, so the base constructor sees obj before this class
   * checks that it is live. The subclass handle is then a fresh nativeCopyHandler result.
   */
  public TextKeyframe(TextKeyframe obj) {
    super(obj);
    obj.ensureSurvive();
    this.released = obj.released;
    this.handler = nativeCopyHandler(obj.handler);
  }

  public static native double getBackgroundAlphaNative(long handler);

  public static native String getBackgroundColorNative(long handler);

  public static native String getBorderColorNative(long handler);

  public static native double getBorderWidthNative(long handler);

  /**
   * Point-valued properties come back as Point objects built by native code.
   */
  public static native Point getPositionNative(long handler);

  public static native double getRotationNative(long handler);

  public static native Point getScaleNative(long handler);

  public static native double getShadowAlphaNative(long handler);

  public static native double getShadowAngleNative(long handler);

  public static native String getShadowColorNative(long handler);

  public static native Point getShadowPointNative(long handler);

  public static native double getShadowSmoothingNative(long handler);

  public static native double getTextAlphaNative(long handler);

  public static native String getTextColorNative(long handler);

  /**
   * Static JSON array helpers work on TextKeyframe arrays without touching any instance handle.
   */
  public static native TextKeyframe[] listFromJson(String json_str);

  public static native String listToJson(TextKeyframe[] ptr_list);

  public static native long nativeCopyHandler(long handler);

  public static native long nativeCreate();

  public static native void nativeRelease(long handler);

  public static native void setBackgroundAlphaNative(long handler, double value);

  public static native void setBackgroundColorNative(long handler, String value);

  public static native void setBorderColorNative(long handler, String value);

  public static native void setBorderWidthNative(long handler, double value);

  public static native void setPositionNative(long handler, Point value);

  public static native void setRotationNative(long handler, double value);

  public static native void setScaleNative(long handler, Point value);

  public static native void setShadowAlphaNative(long handler, double value);

  public static native void setShadowAngleNative(long handler, double value);

  public static native void setShadowColorNative(long handler, String value);

  public static native void setShadowPointNative(long handler, Point value);

  public static native void setShadowSmoothingNative(long handler, double value);

  public static native void setTextAlphaNative(long handler, double value);

  public static native void setTextColorNative(long handler, String value);

  /**
   * Overrides the base check so the guard looks at this class's released flag and handle, and
   * names TextKeyframe in the message.
   */
  @Override
  public void ensureSurvive() {
    if (this.released || this.handler == 0L) {
      a_2.r("TextKeyframe is dead object");
    }
  }

  /**
   * Only the subclass handle is freed and zeroed here; the base's separate handle is left to
   * super.finalize.
   */
  @Override
  public void finalize() throws Throwable {
    if (!this.released && this.handler != 0L) {
      nativeRelease(this.handler);
    }
    this.released = true;
    this.handler = 0L;
    super.finalize();
  }

  /**
   * Overridden native entry point, so JSON parsing targets the TextKeyframe record behind the
   * given handle.
   */
  @Override
  public native void fromJson(long handler, String json_str);

  /**
   * Dispatches to this class's native fromJson with the subclass handle, not the base one.
   */
  @Override
  public void fromJson(String json_str) {
    ensureSurvive();
    fromJson(this.handler, json_str);
  }

  public double getBackgroundAlpha() {
    ensureSurvive();
    return getBackgroundAlphaNative(this.handler);
  }

  public String getBackgroundColor() {
    ensureSurvive();
    return getBackgroundColorNative(this.handler);
  }

  public String getBorderColor() {
    ensureSurvive();
    return getBorderColorNative(this.handler);
  }

  public double getBorderWidth() {
    ensureSurvive();
    return getBorderWidthNative(this.handler);
  }

  /**
   * Returns the subclass handle with no liveness check; it is zero after finalize or for an
   * unattached instance.
   */
  @Override
  public long getHandler() {
    return this.handler;
  }

  public Point getPosition() {
    ensureSurvive();
    return getPositionNative(this.handler);
  }

  public double getRotation() {
    ensureSurvive();
    return getRotationNative(this.handler);
  }

  public Point getScale() {
    ensureSurvive();
    return getScaleNative(this.handler);
  }

  public double getShadowAlpha() {
    ensureSurvive();
    return getShadowAlphaNative(this.handler);
  }

  public double getShadowAngle() {
    ensureSurvive();
    return getShadowAngleNative(this.handler);
  }

  public String getShadowColor() {
    ensureSurvive();
    return getShadowColorNative(this.handler);
  }

  public Point getShadowPoint() {
    ensureSurvive();
    return getShadowPointNative(this.handler);
  }

  public double getShadowSmoothing() {
    ensureSurvive();
    return getShadowSmoothingNative(this.handler);
  }

  public double getTextAlpha() {
    ensureSurvive();
    return getTextAlphaNative(this.handler);
  }

  public String getTextColor() {
    ensureSurvive();
    return getTextColorNative(this.handler);
  }

  public void setBackgroundAlpha(double value) {
    ensureSurvive();
    setBackgroundAlphaNative(this.handler, value);
  }

  public void setBackgroundColor(String value) {
    ensureSurvive();
    setBackgroundColorNative(this.handler, value);
  }

  public void setBorderColor(String value) {
    ensureSurvive();
    setBorderColorNative(this.handler, value);
  }

  public void setBorderWidth(double value) {
    ensureSurvive();
    setBorderWidthNative(this.handler, value);
  }

  /**
   * Position, scale and shadow point are passed to native code as Point objects.
   */
  public void setPosition(Point value) {
    ensureSurvive();
    setPositionNative(this.handler, value);
  }

  public void setRotation(double value) {
    ensureSurvive();
    setRotationNative(this.handler, value);
  }

  public void setScale(Point value) {
    ensureSurvive();
    setScaleNative(this.handler, value);
  }

  public void setShadowAlpha(double value) {
    ensureSurvive();
    setShadowAlphaNative(this.handler, value);
  }

  public void setShadowAngle(double value) {
    ensureSurvive();
    setShadowAngleNative(this.handler, value);
  }

  public void setShadowColor(String value) {
    ensureSurvive();
    setShadowColorNative(this.handler, value);
  }

  public void setShadowPoint(Point value) {
    ensureSurvive();
    setShadowPointNative(this.handler, value);
  }

  public void setShadowSmoothing(double value) {
    ensureSurvive();
    setShadowSmoothingNative(this.handler, value);
  }

  public void setTextAlpha(double value) {
    ensureSurvive();
    setTextAlphaNative(this.handler, value);
  }

  public void setTextColor(String value) {
    ensureSurvive();
    setTextColorNative(this.handler, value);
  }

  @Override
  public native String toJson(long handler);

  /**
   * Serializes through the subclass handle, so the JSON reflects the TextKeyframe record.
   */
  @Override
  public String toJson() {
    ensureSurvive();
    return toJson(this.handler);
  }

  /**
   * The base gets 0L first, and then super.handler is assigned directly. If nativeCreate returns
   * handle h, this.handler becomes h and super.handler becomes nativeCopyHandler(h), so each layer
   * holds its own handle.
   */
  public TextKeyframe() {
    super(0L);
    // The base keyframe holds its own copy of the newly created native handle.
    super.handler = nativeCopyHandler(this.handler = nativeCreate());
  }

  /**
   * The base receives the caller's handle as passed. A zero handle stops here and leaves this
   * class's handle zero, so its guarded calls report the object dead; a nonzero one is copied for
   * this class.
   */
  public TextKeyframe(long handler) {
    super(handler);
    if (handler == 0L) {
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
}
