/*
 * Maps the four scan states to and from native integers, numbered 0 to 3 in declaration order:
 * kInit, kRuning, kPause, kStop. The numbers come from the SwigNext counter, which each
 * constructor advances.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum ScanState {
  kInit,
  kRuning,
  kPause,
  kStop;

  public final int swigValue() {
    return swigValue;
  }

  public static ScanState swigToEnum(int swigValue) {
    ScanState[] swigValues = ScanState.class.getEnumConstants();
    // For example, 2 hits its array slot and returns kPause. -1 fails the bounds test, matches no
    // constant in the loop, and ends in the a_2.k call and null.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ScanState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(ScanState.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private ScanState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ScanState(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter one past an explicit value, so later constants without one continue after
    // it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ScanState(ScanState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}

    public static int getNext() {
      return next;
    }

    public static void setNext(int next) {
      SwigNext.next = next;
    }
  }
}
