// Stands in for the VE SDK's skeleton detection result (the detector is not rebuilt).
package com.ss.android.vesdk.faceinfo;

import com.ss.android.medialib.model.SkeletonInfo;

public class VESkeletonInfo {
  public static VESkeletonInfo convert(SkeletonInfo skeletonInfo) {
    return skeletonInfo == null ? null : new VESkeletonInfo();
  }
}
