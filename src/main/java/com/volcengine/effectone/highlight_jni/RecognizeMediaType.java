/*
 * Maps native media-type numbers to Java constants. Each constant takes the next number from the
 * SwigNext counter, 0 to 4 in declaration order, and swigToEnum turns a number back into its
 * constant or null.
 */
package com.volcengine.effectone.highlight_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum RecognizeMediaType {
  MediaTypeUnknow,
  MediaTypeImage,
  MediaTypeVideo,
  MediaTypeGiF,
  MediaTypeLivePhoto;

  public final int swigValue() {
    return swigValue;
  }

  public static RecognizeMediaType swigToEnum(int swigValue) {
    RecognizeMediaType[] swigValues = RecognizeMediaType.class.getEnumConstants();
    // Fast path for when numbers equal positions: swigToEnum(2) reads swigValues[2], which is
    // MediaTypeVideo with swigValue 2. Other numbers fall through to the linear scan, and a number
    // such as 7 matches nothing and yields null.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RecognizeMediaType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(RecognizeMediaType.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private RecognizeMediaType() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(SwigNext.getNext()+1);
  }

  @SuppressWarnings("unused")
  private RecognizeMediaType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(swigValue+1);
  }

  @SuppressWarnings("unused")
  private RecognizeMediaType(RecognizeMediaType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  private final int swigValue;

  /**
   * Kept in a nested class because Java forbids an enum constructor from reading the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {

    private SwigNext() {}

    public static int getNext() {
      return next;
    }
    public static void setNext(int value) {
      next = value;
    }
    private static int next = 0;
  }
}
