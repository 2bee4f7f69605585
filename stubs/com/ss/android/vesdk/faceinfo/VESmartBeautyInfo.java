// Stands in for the VE SDK's smart beauty detection result (the detector is not rebuilt).
package com.ss.android.vesdk.faceinfo;

import com.ss.android.medialib.model.SmartBeautyInfo;

public class VESmartBeautyInfo {
  public static VESmartBeautyInfo convert(SmartBeautyInfo smartBeautyInfo) {
    return smartBeautyInfo == null ? null : new VESmartBeautyInfo();
  }
}
