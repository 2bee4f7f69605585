// Stand-in for the NLE SDK's NLEPlayerState enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEPlayerState {
  IDLE(0),
  PREPARED(1),
  STARTED(2),
  PAUSED(3),
  STOPPED(4),
  COMPLETED(5),
  SEEKING(6),
  ANY(7);

  private final int swigValue;

  NLEPlayerState(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEPlayerState swigToEnum(int swigValue) {
    for (NLEPlayerState e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEPlayerState.class + " with value " + swigValue);
  }
}
