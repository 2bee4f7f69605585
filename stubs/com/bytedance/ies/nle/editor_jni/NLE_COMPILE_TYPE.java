// Stand-in for the NLE SDK's NLE_COMPILE_TYPE enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLE_COMPILE_TYPE {
  COMPILE_TYPE_MP4(0),
  COMPILE_TYPE_GIF(1),
  COMPILE_TYPE_HIGH_GIF(2),
  COMPILE_TYPE_PNG(3),
  COMPILE_TYPE_JPEG(4),
  COMPILE_TYPE_WEBP(5);

  private final int swigValue;

  NLE_COMPILE_TYPE(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLE_COMPILE_TYPE swigToEnum(int swigValue) {
    for (NLE_COMPILE_TYPE e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLE_COMPILE_TYPE.class + " with value " + swigValue);
  }
}
