// Stand-in for the NLE SDK's NLEWaterMarkPosition enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEWaterMarkPosition {
  TL(0),
  TR(1),
  BL(2),
  BR(3),
  TL_BR(4);

  private final int swigValue;

  NLEWaterMarkPosition(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEWaterMarkPosition swigToEnum(int swigValue) {
    for (NLEWaterMarkPosition e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEWaterMarkPosition.class + " with value " + swigValue);
  }
}
