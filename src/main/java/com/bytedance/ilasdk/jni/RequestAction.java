/*
 * Maps the native request outcome codes to the Java constants SUCCESS (0), FAILURE (1) and CANCEL
 * (2), and maps them back again, so that ResponseBody can store its request action as a plain int.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum RequestAction {
  SUCCESS(0),
  FAILURE(1),
  CANCEL(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the value as an array index, which works here because each constant's value equals
   * its position (CANCEL is index 2 with value 2). Otherwise it scans every constant. For an
   * unknown code such as 7 it passes a message naming the value to a_2.k and returns null.
   */
  public static RequestAction swigToEnum(int swigValue) {
    RequestAction[] swigValues = RequestAction.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RequestAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(RequestAction.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private RequestAction() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RequestAction(int swigValue) {
    this.swigValue = swigValue;
    // Keeps SwigNext.next one past the last explicit value, so a constant built with no argument
    // would continue the numbering.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RequestAction(RequestAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next;

    private SwigNext() {}

    public static int getNext() {
      return next;
    }

    public static void setNext(int next) {
      SwigNext.next = next;
    }
  }
}
