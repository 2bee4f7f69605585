/*
 * Maps the two scan priority levels to and from the integers that native code uses for them. Each
 * constant stores its integer in swigValue. The constructors keep SwigNext.next one past the last
 * assigned value, so a constant declared without an argument takes the next integer.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum ScanPriority {
  kScanPriDefault(0),
  /**
   * Declared without a value, so it takes SwigNext.next, which the previous constant set to 1.
   */
  kScanPriHeight;

  public final int swigValue() {
    return swigValue;
  }

  public static ScanPriority swigToEnum(int swigValue) {
    ScanPriority[] swigValues = ScanPriority.class.getEnumConstants();
    // The array slot whose index equals the value is tried first, then every constant is scanned.
    // For example, 1 returns kScanPriHeight directly, while 7 matches nothing, is passed to a_2.k
    // as a message, and yields null.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ScanPriority swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(ScanPriority.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private ScanPriority() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ScanPriority(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ScanPriority(ScanPriority swigEnum) {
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
