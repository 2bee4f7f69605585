/*
 * Maps player scene kinds to int codes and back. Every constant gives its code explicitly, from
 * DEFAULT at 0 to UNKNOWN at 5, and each code equals its declaration position.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum PlayerScene {
  DEFAULT(0),
  MV(1),
  ALGORITHM(2),
  CANVAS(3),
  ALGORTHM_WITH_CANVAS(4),
  UNKNOWN(5);

  public final int swigValue() {
    return swigValue;
  }

  public static PlayerScene swigToEnum(int swigValue) {
    PlayerScene[] swigValues = PlayerScene.class.getEnumConstants();
    // Since each code equals its position, codes 0 to 5 are found here; for example, 3 gives
    // CANVAS.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PlayerScene swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Only codes outside 0 to 5 reach the log key and the null return.
    a_2.k(LogUtils.buildKey(PlayerScene.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private PlayerScene() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PlayerScene(int swigValue) {
    this.swigValue = swigValue;
    // Each explicit code moves the counter one past itself; after UNKNOWN(5) it stands at 6.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PlayerScene(PlayerScene swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
