/*
 * Maps five output quality levels to codes 1 to 5 and back. The codes sit one above the
 * declaration positions 0 to 4.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum Quaility {
  Q480P(1),
  Q720P(2),
  Q1080P(3),
  Q1440P(4),
  Q2160P(5);

  public final int swigValue() {
    return swigValue;
  }

  public static Quaility swigToEnum(int swigValue) {
    Quaility[] swigValues = Quaility.class.getEnumConstants();
    // The one-off codes defeat this fast path for every valid input. For 3, index 3 holds Q1440P
    // with code 4, so the scan below finds Q1080P; 5 fails the length check.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Quaility swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes such as 0 or 6 match no constant and end here.
    a_2.k(LogUtils.buildKey(Quaility.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private Quaility() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Quaility(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Quaility(Quaility swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
