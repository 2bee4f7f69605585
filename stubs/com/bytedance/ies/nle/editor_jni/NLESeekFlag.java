// Stand-in for the NLE SDK's NLESeekFlag enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLESeekFlag {
  EDITOR_SEEK_FLAG_OnGoing(0),
  EDITOR_SEEK_FLAG_LastSeek(1),
  EDITOR_SEEK_FLAG_LAST_UpdateIn(2),
  EDITOR_SEEK_FLAG_LAST_UpdateOut(3),
  EDITOR_SEEK_FLAG_LAST_UpdateInOut(4);

  private final int swigValue;

  NLESeekFlag(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLESeekFlag swigToEnum(int swigValue) {
    for (NLESeekFlag e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLESeekFlag.class + " with value " + swigValue);
  }
}
