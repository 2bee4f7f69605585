// Stand-in for the NLE SDK's KeyframeType enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum KeyframeType {
  VIDEO(0),
  AUDIO(1),
  FILTER(2),
  STICKER(3),
  TEXT(4),
  ADJUST(5);

  private final int swigValue;

  KeyframeType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static KeyframeType swigToEnum(int swigValue) {
    for (KeyframeType e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + KeyframeType.class + " with value " + swigValue);
  }
}
