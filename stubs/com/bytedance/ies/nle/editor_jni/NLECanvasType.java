// Stand-in for the NLE SDK's NLECanvasType enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLECanvasType {
  COLOR(0),
  IMAGE(1),
  VIDEO_FRAME(2);

  private final int swigValue;

  NLECanvasType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLECanvasType swigToEnum(int swigValue) {
    for (NLECanvasType e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLECanvasType.class + " with value " + swigValue);
  }
}
