/*
 * Maps video source kinds to int codes and back. VIDEO_SOURCE_UNKNOWN through
 * VIDEO_SOURCE_FASTIMPORT take 0 to 5 in declaration order from the shared SwigNext.next counter,
 * so code and position always agree.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum NLE_VIDEO_SOURCE_TYPE {
  VIDEO_SOURCE_UNKNOWN,
  VIDEO_SOURCE_RECORD,
  VIDEO_SOURCE_IMPORT,
  VIDEO_SOURCE_PHOTOMOVIE,
  VIDEO_SOURCE_MV,
  VIDEO_SOURCE_FASTIMPORT;

  public final int swigValue() {
    return swigValue;
  }

  public static NLE_VIDEO_SOURCE_TYPE swigToEnum(int swigValue) {
    NLE_VIDEO_SOURCE_TYPE[] swigValues = NLE_VIDEO_SOURCE_TYPE.class.getEnumConstants();
    // Because code equals position, any code from 0 to 5 returns here. For example, 2 yields
    // VIDEO_SOURCE_IMPORT.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NLE_VIDEO_SOURCE_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Only codes outside 0 to 5 get here; the message key is built from the class, both text
    // pieces and the code.
    a_2.k(LogUtils.buildKey(NLE_VIDEO_SOURCE_TYPE.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private NLE_VIDEO_SOURCE_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NLE_VIDEO_SOURCE_TYPE(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code moves the counter past itself, so a later argument-less constant would
    // continue from code plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NLE_VIDEO_SOURCE_TYPE(NLE_VIDEO_SOURCE_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
