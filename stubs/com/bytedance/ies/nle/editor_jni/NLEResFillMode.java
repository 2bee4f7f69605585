// Stand-in for the NLE SDK's NLEResFillMode enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEResFillMode {
  FILL(0),
  ASPECT_FIT(1),
  ASPECT_FILL(2);

  private final int swigValue;

  NLEResFillMode(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEResFillMode swigToEnum(int swigValue) {
    for (NLEResFillMode e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEResFillMode.class + " with value " + swigValue);
  }
}
