/*
 * Names the three kinds of grouping, exchanged with native code as integers. Numbering starts at
 * 1: kTime is 1, and kLocation and kTag take 2 and 3 from the SwigNext counter that kTime's
 * constructor advanced.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum AggregateType {
  kTime(1),
  kLocation,
  kTag;

  public final int swigValue() {
    return swigValue;
  }

  public static AggregateType swigToEnum(int swigValue) {
    AggregateType[] swigValues = AggregateType.class.getEnumConstants();
    // Values start at 1 while positions start at 0, so no value equals its own index (1 is at
    // index 0); every lookup falls through to the loop below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AggregateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Zero, or anything above 3, reaches this line and yields null after the key is passed to
    // a_2.k.
    a_2.k(LogUtils.buildKey(AggregateType.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private AggregateType() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AggregateType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AggregateType(AggregateType swigEnum) {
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
