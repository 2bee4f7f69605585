// Stand-in for the NLE SDK's NLEResizeAlgorithm enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEResizeAlgorithm {
  BILINEAR(0),
  BICUBIC(1),
  LANCZOS(2);

  private final int swigValue;

  NLEResizeAlgorithm(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEResizeAlgorithm swigToEnum(int swigValue) {
    for (NLEResizeAlgorithm e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEResizeAlgorithm.class + " with value " + swigValue);
  }
}
