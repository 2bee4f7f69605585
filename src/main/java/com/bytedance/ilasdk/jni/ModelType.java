/*
 * Maps model kinds to the fixed integers exchanged with native code: swigValue reads the integer,
 * and swigToEnum turns an integer back into a constant. SwigNext holds the value after the most
 * recently built constant, which the constructors without an explicit value would use.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum ModelType {
  /**
   * The values are not contiguous: 0, then 2 through 12, then 15 and 16, across 14 constants.
   */
  kNodeHubC3_300(0),
  kTTLeader(2),
  kTTFaceAttributeAge(3),
  kTTFaceAttributeExp(4),
  kTTFaceAttributeExtra(5),
  kTTFaceExtra(6),
  kTTFace(7),
  kTTFaceVerify(8),
  kTTPornClassifier(9),
  kTTSim(10),
  kTTAfterEffect(11),
  kNodeHubClip128(12),
  kTTC1Small(15),
  kVidaAES(16);

  public final int swigValue() {
    return swigValue;
  }

  public static ModelType swigToEnum(int swigValue) {
    ModelType[] swigValues = ModelType.class.getEnumConstants();
    // Fast path for a value that equals its ordinal, e.g. 0 is found at index 0. For 2, index 2
    // holds kTTFaceAttributeAge (3), so the scan below finds kTTLeader. For 15, the index is out
    // of range, so the scan runs as well.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // values are not contiguous, so fall back to a linear search
    for (ModelType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(ModelType.class, "No enum ", " with value ", swigValue));
    // A value matching no constant returns null, which callers such as the getters and set
    // iterators pass on.
    return null;
  }

  @SuppressWarnings("unused")
  private ModelType() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue + 1);
  }

  private ModelType(int swigValue) {
    this.swigValue = swigValue;
    // Each constant records its value and moves the counter on, e.g. after kVidaAES(16) the
    // counter is 17.
    SwigNext.setNext(swigValue + 1);
  }

  @SuppressWarnings("unused")
  private ModelType(ModelType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue + 1);
  }

  private final int swigValue;

  public static class SwigNext {

    /**
     * Static and shared by the whole enum; it is written while the constants are initialized.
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
