// Stand-in for the NLE SDK's NLETrackType enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLETrackType {
  NONE(0),
  AUDIO(1),
  VIDEO(2),
  STICKER(3),
  EFFECT(4),
  FILTER(5);

  private final int swigValue;

  NLETrackType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLETrackType swigToEnum(int swigValue) {
    for (NLETrackType e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLETrackType.class + " with value " + swigValue);
  }
}
