// Stand-in for the ILA SDK's SWIG enum of moment orders (missing from the bundled sources).
package com.bytedance.ilasdk.jni;

public enum MomentOrderType {
  MomentOrderTypeDefault(0);

  private final int swigValue;

  MomentOrderType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static MomentOrderType swigToEnum(int swigValue) {
    for (MomentOrderType swigEnum : values())
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MomentOrderType.class + " with value " + swigValue);
  }
}
