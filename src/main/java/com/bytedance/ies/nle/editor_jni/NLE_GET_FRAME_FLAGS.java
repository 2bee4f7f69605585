/*
 * Maps frame-fetch modes to int codes passed across the native layer, and maps codes back.
 * Constants declared without arguments take consecutive codes from the SwigNext.next counter:
 * NLE_GET_FRAMES_MODE_NORMAL gets 0 and NLE_GET_FRAMES_MODE_NOEFFECT_SCORE gets 4.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

// 获取视频帧模式
public enum NLE_GET_FRAME_FLAGS {
  NLE_GET_FRAMES_MODE_NORMAL,
  NLE_GET_FRAMES_MODE_NOEFFECT,
  NLE_GET_FRAMES_MODE_NOEFFECT_MULTI,
  NLE_GET_FRAMES_MODE_NORMAL_SCORE,
  NLE_GET_FRAMES_MODE_NOEFFECT_SCORE;

  public final int swigValue() {
    return swigValue;
  }

  public static NLE_GET_FRAME_FLAGS swigToEnum(int swigValue) {
    NLE_GET_FRAME_FLAGS[] swigValues = NLE_GET_FRAME_FLAGS.class.getEnumConstants();
    // Codes here match declaration positions, so the code can index the array directly: 3 gives
    // NLE_GET_FRAMES_MODE_NORMAL_SCORE without a scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NLE_GET_FRAME_FLAGS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only for a code no constant holds, such as -1 or 5. If a_2.k returns, the caller
    // gets null.
    a_2.k(LogUtils.buildKey(NLE_GET_FRAME_FLAGS.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private NLE_GET_FRAME_FLAGS() {
    // Constants are built in declaration order, so each post-increment hands out the next code.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NLE_GET_FRAME_FLAGS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NLE_GET_FRAME_FLAGS(NLE_GET_FRAME_FLAGS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    /**
     * The counter sits in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static int next = 0;

    private SwigNext() {}
  }
}
