/*
 * Numbers the asset media kinds for native code. kAssetTypeUnknow is 0, and the four after it take
 * 1 to 4 from the SwigNext counter, so kAssetTypeLivePhoto is 4. swigToEnum maps a native number
 * back, returning null for values with no constant.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum AssetMediaType {
  kAssetTypeUnknow(0),
  kAssetTypeImage,
  kAssetTypeVideo,
  kAssetTypeGif,
  kAssetTypeLivePhoto;

  public final int swigValue() {
    return swigValue;
  }

  public static AssetMediaType swigToEnum(int swigValue) {
    AssetMediaType[] swigValues = AssetMediaType.class.getEnumConstants();
    // Positions equal values, so 2 returns kAssetTypeVideo by indexing; only numbers outside 0 to
    // 4 reach the loop, which then finds no match.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AssetMediaType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(AssetMediaType.class, "No enum ", " with value ", swigValue));
    return null;
  }

  @SuppressWarnings("unused")
  private AssetMediaType() {
    // Takes the counter left by the previous constructor; e.g. kAssetTypeImage reads 1 after
    // kAssetTypeUnknow(0) set it.
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AssetMediaType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private AssetMediaType(AssetMediaType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  private final int swigValue;

  public static class SwigNext {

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
