// Stand-in for the NLE SDK's NLEGestureType enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEGestureType {
  NONE(0),
  PAN(1),
  SCALE(2),
  ROTATE(3);

  private final int swigValue;

  NLEGestureType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEGestureType swigToEnum(int swigValue) {
    for (NLEGestureType e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEGestureType.class + " with value " + swigValue);
  }
}
