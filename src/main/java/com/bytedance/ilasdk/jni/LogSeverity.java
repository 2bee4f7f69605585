/*
 * Maps native log severity integers to enum constants and back. The first constant fixes its value
 * at 0 and each later one takes the next counter value, so the values run 0 through 4 in
 * declaration order.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum LogSeverity {
  kLogDebug(0),
  kLogInfo,
  kLogWarn,
  kLogError,
  kLogFata;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, which works while values are dense from 0; for
   * example, 2 gives kLogWarn. Otherwise it scans all constants.
   */
  public static LogSeverity swigToEnum(int swigValue) {
    LogSeverity[] swigValues = LogSeverity.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LogSeverity swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(LogSeverity.class, "No enum " , " with value " , swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private LogSeverity() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LogSeverity(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LogSeverity(LogSeverity swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
