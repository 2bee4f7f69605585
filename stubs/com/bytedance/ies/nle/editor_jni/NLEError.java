// Stand-in for the NLE SDK's NLEError enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEError {
  SUCCESS(0),
  FAILED(-1),
  PARAM_INVALID(-2),
  OK(1);

  private final int swigValue;

  NLEError(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEError swigToEnum(int swigValue) {
    for (NLEError e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEError.class + " with value " + swigValue);
  }
}
