/*
 * Maps native segment kinds to Java constants by integer codes 1 to 4; swigValue gives a
 * constant's code, and swigToEnum turns a code back into a constant.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum SegmentType {
  EFFECT_SEGMENT(1),
  TEXT_TEMPLATE_SEGMENT(2),
  INFO_STICKER_SEGMENT(3),
  PREFAB_STICKER_SEGMENT(4);

  public final int swigValue() {
    return swigValue;
  }

  public static SegmentType swigToEnum(int swigValue) {
    SegmentType[] swigValues = SegmentType.class.getEnumConstants();
    // This ordinal shortcut never matches these constants because codes start at 1. For code 1,
    // index 1 holds TEXT_TEMPLATE_SEGMENT with code 2, so the loop below finds EFFECT_SEGMENT.
    if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
      return swigValues[swigValue];
    for (SegmentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for codes with no constant, such as 0 or 5; the message passed to a_2.k combines the
    // class and the value.
    a_2.k(LogUtils.buildKey(SegmentType.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private SegmentType() {
    this.swigValue = SwigNext.next++;
  }
  @SuppressWarnings("unused")
  private SegmentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  @SuppressWarnings("unused")
  private SegmentType(SegmentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  private final int swigValue;

  /**
   * Holds the next automatic code; each constructor leaves it one past the code it just assigned.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
