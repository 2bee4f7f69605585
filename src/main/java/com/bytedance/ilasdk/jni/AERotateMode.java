/*
 * Converts between the four clockwise rotation steps and the integers 0 to 3 used on the native
 * side. swigValue() gives the number, and swigToEnum gives the constant, or null when no constant
 * has that number.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum AERotateMode {
  ROTATE_CW_0(0),
  ROTATE_CW_90(1),
  ROTATE_CW_180(2),
  ROTATE_CW_270(3);

  public final int swigValue() {
    return swigValue;
  }

  public static AERotateMode swigToEnum(int swigValue) {
    AERotateMode[] swigValues = AERotateMode.class.getEnumConstants();
    // Each value equals its position, so 3 returns ROTATE_CW_270 directly; the loop only runs for
    // numbers outside 0 to 3, and then finds nothing.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AERotateMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(AERotateMode.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private AERotateMode() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  /**
   * Sets an explicit number and moves the counter past it, so a later constant without an argument
   * would take the next integer.
   */
  @SuppressWarnings("unused")
  private AERotateMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AERotateMode(AERotateMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  private final int swigValue;

  public static class SwigNext {

    private static int next = 0;

    private SwigNext() {
    }

    public static int getNext() {
      return next;
    }

    public static void setNext(int next) {
      SwigNext.next = next;
    }
  }

}
