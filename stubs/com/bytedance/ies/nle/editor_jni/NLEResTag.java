// Stand-in for the NLE SDK's NLEResTag enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEResTag {
  NORMAL(0),
  AMAZING(1);

  private final int swigValue;

  NLEResTag(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEResTag swigToEnum(int swigValue) {
    for (NLEResTag e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEResTag.class + " with value " + swigValue);
  }
}
