// Stands in for the VE SDK's hand detection options.
package com.ss.android.vesdk.algorithm;

public class VEHandDetectExtParam {
  public enum Mode {
    DEFAULT(0);

    private final int value;

    Mode(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  private int handLowPowerMode;
  private Mode mode = Mode.DEFAULT;
  private int handDetectMaxNum = 1;

  public int getHandLowPowerMode() {
    return handLowPowerMode;
  }

  public Mode getMode() {
    return mode;
  }

  public int getHandDetectMaxNum() {
    return handDetectMaxNum;
  }
}
