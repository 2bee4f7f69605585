// Stand-in for the NLE SDK's NLE_ENCODE_STANDARD enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLE_ENCODE_STANDARD {
  ENCODE_STANDARD_H264(0),
  ENCODE_STANDARD_ByteVC1(1),
  ENCODE_STANDARD_MPEG4(2);

  private final int swigValue;

  NLE_ENCODE_STANDARD(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLE_ENCODE_STANDARD swigToEnum(int swigValue) {
    for (NLE_ENCODE_STANDARD e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLE_ENCODE_STANDARD.class + " with value " + swigValue);
  }
}
