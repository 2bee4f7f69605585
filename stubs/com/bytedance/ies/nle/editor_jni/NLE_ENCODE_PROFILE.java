// Stand-in for the NLE SDK's NLE_ENCODE_PROFILE enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLE_ENCODE_PROFILE {
  ENCODE_PROFILE_UNKNOWN(0),
  ENCODE_PROFILE_BASELINE(1),
  ENCODE_PROFILE_MAIN(2),
  ENCODE_PROFILE_HIGH(3);

  private final int swigValue;

  NLE_ENCODE_PROFILE(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLE_ENCODE_PROFILE swigToEnum(int swigValue) {
    for (NLE_ENCODE_PROFILE e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLE_ENCODE_PROFILE.class + " with value " + swigValue);
  }
}
