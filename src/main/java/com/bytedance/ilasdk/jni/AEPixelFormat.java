/*
 * Maps pixel formats to the integers exchanged with native code, and swigToEnum converts a native
 * number back to a constant. Constants without an argument take the running counter from SwigNext.
 * After INVALID(-1) and RGBA8UNORM(0) the rest count on from there, so BGRA8UNORM is 1 and R16Sint
 * is 14.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum AEPixelFormat {
  INVALID(-1),
  RGBA8UNORM(0),
  BGRA8UNORM,
  BGR8UNORM,
  RGB8UNORM,
  GRAY8,
  YUV420P,
  NV12,
  NV21,
  RG8UNORM,
  RGBA16SFLOAT,
  RGBA32SFLOAT,
  R32Sfloat,
  R32Sint,
  R16Sfloat,
  R16Sint;

  public final int swigValue() {
    return swigValue;
  }

  public static AEPixelFormat swigToEnum(int swigValue) {
    AEPixelFormat[] swigValues = AEPixelFormat.class.getEnumConstants();
    // INVALID takes index 0, so every value sits one slot after its number; e.g. 5 (YUV420P) is at
    // index 6. This check therefore never matches, and the loop does the lookup.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AEPixelFormat swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unmatched value such as 15 or -2 ends here: the key from LogUtils.buildKey goes to a_2.k
    // and null is returned.
    a_2.k(LogUtils.buildKey(AEPixelFormat.class, "No enum ", " with value ", swigValue));
    return null;
  }

  /**
   * Gives an argument-less constant the current counter value and advances it, so the order of
   * constants fixes their numbers; inserting one shifts every later value.
   */
  @SuppressWarnings("unused")
  private AEPixelFormat() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AEPixelFormat(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AEPixelFormat(AEPixelFormat swigEnum) {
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
