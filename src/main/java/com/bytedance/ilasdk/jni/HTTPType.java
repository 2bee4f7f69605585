/*
 * Maps two native request kinds to Java constants, each carrying the integer used on the native
 * side. swigToEnum turns such an integer back into a constant, trying the array index first and
 * then a linear search.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum HTTPType {
  POST(0),
  GET(1);

  public final int swigValue() {
    return swigValue;
  }

  public static HTTPType swigToEnum(int swigValue) {
    HTTPType[] swigValues = HTTPType.class.getEnumConstants();
    // Fast path: because POST is 0 and GET is 1, each value equals its array index, so
    // swigToEnum(1) returns GET without the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (HTTPType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown value, for example 5, reaches this line; the built message goes to a_2.k, and if
    // that call returns, the method returns null.
    a_2.k(LogUtils.buildKey(HTTPType.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private HTTPType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private HTTPType(int swigValue) {
    this.swigValue = swigValue;
    // Each explicit value resets the counter to value + 1, so a later constant without a value
    // would take the next integer.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private HTTPType(HTTPType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors cannot read the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
