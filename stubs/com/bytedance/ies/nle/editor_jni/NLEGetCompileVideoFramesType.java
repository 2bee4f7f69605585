// Stand-in for the NLE SDK's NLEGetCompileVideoFramesType enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEGetCompileVideoFramesType {
  ANDROID_BITMAP(0),
  RGBA_DATA(1);

  private final int swigValue;

  NLEGetCompileVideoFramesType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEGetCompileVideoFramesType swigToEnum(int swigValue) {
    for (NLEGetCompileVideoFramesType e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEGetCompileVideoFramesType.class + " with value " + swigValue);
  }
}
