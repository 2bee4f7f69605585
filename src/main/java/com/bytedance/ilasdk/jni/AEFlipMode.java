/*
 * Maps the four flip settings to the integers passed across the native boundary and back. Each
 * constant stores its number, swigValue() reads it, and swigToEnum turns a native integer back
 * into a constant or null.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum AEFlipMode {
  FLIP_NONE(0),
  FLIP_VERTICAL(1),
  FLIP_HORIZONAL(2),
  FLIP_BOTH(3);

  public final int swigValue() {
    return swigValue;
  }

  public static AEFlipMode swigToEnum(int swigValue) {
    AEFlipMode[] swigValues = AEFlipMode.class.getEnumConstants();
    // Values here equal their positions 0 to 3, so a valid input such as 2 returns FLIP_HORIZONAL
    // by indexing, without the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AEFlipMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // No constant matched, e.g. for 7: a key built by LogUtils.buildKey from the class and value
    // is passed to a_2.k and null comes back, so callers must handle null.
    a_2.k(LogUtils.buildKey(AEFlipMode.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private AEFlipMode() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AEFlipMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AEFlipMode(AEFlipMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  private final int swigValue;

  /**
   * The running counter lives in a nested class because enum constructors may not read the enum's
   * own non-constant static fields; each constructor sets next to its value plus one.
   */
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
