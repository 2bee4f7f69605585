/*
 * Maps two resource kinds, PREFAB at 1 and STICKER at 2, to int codes and back.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum ResourceType {
  PREFAB(1),
  STICKER(2);

  public final int swigValue() {
    return swigValue;
  }

  public static ResourceType swigToEnum(int swigValue) {
    ResourceType[] swigValues = ResourceType.class.getEnumConstants();
    // With two constants, index 1 holds STICKER (code 2), so 1 falls through to the scan and finds
    // PREFAB; 2 fails the length check and is also scanned.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ResourceType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Code 0 reaches here: index 0 holds PREFAB with code 1, and the scan finds nothing.
    a_2.k(LogUtils.buildKey(ResourceType.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private ResourceType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ResourceType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ResourceType(ResourceType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
