/*
 * Base wrapper for a native keyframe with an id, a type string and a long time offset, held
 * through a long handle. FilterKeyframe and StickerKeyframe extend it but declare their own handle
 * fields, so the handler field here is the one this class's getters and setters read, and
 * subclasses fill it themselves. Every accessor runs ensureSurvive first, and subclasses override
 * that method to check their own handle instead.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class Keyframe {
  long handler = 0;

  boolean released = false;

  /**
   * Because ensureSurvive can be overridden, passing a subclass instance checks the subclass's
   * handle, while the copy is made from this class's field with this class's nativeCopyHandler.
   */
  public Keyframe(Keyframe keyframe) {
    keyframe.ensureSurvive();
    released = keyframe.released;
    handler = nativeCopyHandler(keyframe.handler);
  }

  public Keyframe() {
    handler = nativeCreate();
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native String getIdNative(long self_handler);

  static public native Keyframe[] listFromJson(String json);

  static public native String listToJson(Keyframe[] object);

  static public native void setIdNative(long self_handler, String id);

  static public native long getTimeOffsetNative(long self_handler);

  static public native void setTimeOffsetNative(long self_handler, long timeOffset);

  static public native String getTypeNative(long self_handler);

  static public native void setTypeNative(long self_handler, String type);

  /**
   * Subclass no-argument constructors pass 0 here and assign this field themselves afterwards; any
   * other caller passing 0 gets a dead object.
   */
  public Keyframe(long ohandler) {
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("Keyframe is dead object");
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

  public String getId() {
    ensureSurvive();
    return getIdNative(handler);
  }

  public long getTimeOffset() {
    ensureSurvive();
    return getTimeOffsetNative(handler);
  }

  public String getType() {
    ensureSurvive();
    return getTypeNative(handler);
  }

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  public void setId(String id) {
    ensureSurvive();
    setIdNative(handler, id);
  }

  /**
   * The offset is a long passed through unchanged; no range or sign check happens on the Java
   * side.
   */
  public void setTimeOffset(long timeOffset) {
    ensureSurvive();
    setTimeOffsetNative(handler, timeOffset);
  }

  public void setType(String type) {
    ensureSurvive();
    setTypeNative(handler, type);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
