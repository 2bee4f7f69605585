/*
 * Wraps a native sticker keyframe with a Point position, a Point scale and a double rotation,
 * extending Keyframe for id, type and time offset. Like FilterKeyframe, it declares its own
 * handler field, so each instance owns two handles. This class's accessors use its own handle, and
 * inherited ones use Keyframe's. ensureSurvive is overridden to check only this class's handle.
 * finalize releases this class's handle and then calls Keyframe.finalize to release the base one.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class StickerKeyframe extends Keyframe {
  long handler = 0;

  boolean released = false;

  /**
   * super(keyframe) already calls the overridden ensureSurvive on the source and copies its base
   * handle. The lines here copy the sticker handle with this class's nativeCopyHandler.
   */
  public StickerKeyframe(StickerKeyframe keyframe) {
    super(keyframe);
    keyframe.ensureSurvive();
    released = keyframe.released;
    handler = nativeCopyHandler(keyframe.handler);
  }

  /**
   * Keyframe(0) leaves the base handle at 0, so it is then set from this class's nativeCopyHandler
   * applied to the new handle, giving inherited getters a non-zero handle.
   */
  public StickerKeyframe() {
    super(0);
    handler = nativeCreate();
    super.handler = nativeCopyHandler(handler);
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native Point getPositionNative(long self_handler);

  static public native StickerKeyframe[] listFromJson(String json);

  static public native String listToJson(StickerKeyframe[] object);

  static public native void setPositionNative(long self_handler, Point position);

  static public native double getRotationNative(long self_handler);

  static public native void setRotationNative(long self_handler, double rotation);

  static public native Point getScaleNative(long self_handler);

  static public native void setScaleNative(long self_handler, Point scale);

  /**
   * The base constructor copies ohandler into Keyframe's field first. With 0, both handles remain
   * 0 and the object is dead.
   */
  public StickerKeyframe(long ohandler) {
    super(ohandler);
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  @Override
  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("StickerKeyframe is dead object");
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

  @Override
  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }

  @Override
  public long getHandler() {
    return handler;
  }

  /**
   * The Point comes back from native code and has its own handle and finalize, separate from this
   * keyframe's handles.
   */
  public Point getPosition() {
    ensureSurvive();
    return getPositionNative(handler);
  }

  public double getRotation() {
    ensureSurvive();
    return getRotationNative(handler);
  }

  public Point getScale() {
    ensureSurvive();
    return getScaleNative(handler);
  }

  @Override
  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  /**
   * The Point object itself goes to native code; only this keyframe's handle is checked first, not
   * the Point's.
   */
  public void setPosition(Point position) {
    ensureSurvive();
    setPositionNative(handler, position);
  }

  public void setRotation(double rotation) {
    ensureSurvive();
    setRotationNative(handler, rotation);
  }

  public void setScale(Point scale) {
    ensureSurvive();
    setScaleNative(handler, scale);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
