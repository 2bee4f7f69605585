/*
 * Lists the algorithm scenes as native integers and converts between the two. No constant has an
 * explicit number, so each takes the SwigNext counter in declaration order: AutoCut is 0 and
 * Clip128 is 4.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum AlgorithmScene {
  AutoCut,
  AlbumScanner,
  MobileAutoCutV1,
  MobileAutoCutV2,
  Clip128;

  public final int swigValue() {
    return swigValue;
  }

  public static AlgorithmScene swigToEnum(int swigValue) {
    AlgorithmScene[] swigValues = AlgorithmScene.class.getEnumConstants();
    // Numbering starts at 0 with no gaps, so any value from 0 to 4 is found by indexing; the loop
    // only sees numbers outside that range.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AlgorithmScene swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(AlgorithmScene.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private AlgorithmScene() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  /**
   * Sets an explicit number and moves the counter past it, so any later argument-less constant
   * would continue from there.
   */
  @SuppressWarnings("unused")
  private AlgorithmScene(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AlgorithmScene(AlgorithmScene swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  private final int swigValue;

  public static class SwigNext {

    /**
     * Starts at 0 when SwigNext is first loaded, which happens as AutoCut is built; every
     * constructor call then moves it forward.
     */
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
