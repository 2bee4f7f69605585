/*
 * Wraps a native filter keyframe behind a long handle, adding a double value and JSON conversion
 * to the inherited Keyframe fields. The class declares its own handler field beside Keyframe's, so
 * each instance holds two native handles. This class's accessors use its own handle, while
 * inherited getters such as getId read the Keyframe one. Every accessor calls ensureSurvive first.
 * finalize releases this class's handle before Keyframe.finalize releases the base one.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class FilterKeyframe extends Keyframe {
  long handler = 0;

  boolean released = false;

  public FilterKeyframe(FilterKeyframe keyframe) {
    super(keyframe);
    keyframe.ensureSurvive();
    released = keyframe.released;
    handler = nativeCopyHandler(keyframe.handler);
  }

  /**
   * Keyframe(0) leaves the base handle at 0, so the base field is then filled from this class's
   * nativeCopyHandler and inherited getters do not receive 0.
   */
  public FilterKeyframe() {
    super(0);
    handler = nativeCreate();
    super.handler = nativeCopyHandler(handler);
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native double getValueNative(long self_handler);

  static public native FilterKeyframe[] listFromJson(String json);

  static public native String listToJson(FilterKeyframe[] object);

  static public native void setValueNative(long self_handler, double value);

  /**
   * super(ohandler) gives the base field its own copy through Keyframe's nativeCopyHandler. With
   * 0, both handles stay 0 and every later accessor call counts the object as dead.
   */
  public FilterKeyframe(long ohandler) {
    super(ohandler);
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  @Override
  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("FilterKeyframe is dead object");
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

  public double getValue() {
    ensureSurvive();
    return getValueNative(handler);
  }

  @Override
  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  public void setValue(double value) {
    ensureSurvive();
    setValueNative(handler, value);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
