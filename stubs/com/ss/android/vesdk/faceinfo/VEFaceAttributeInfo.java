// Stands in for the VE SDK's face attribute result (the detector is not rebuilt).
package com.ss.android.vesdk.faceinfo;

import com.ss.android.medialib.model.FaceAttributeInfo;

public class VEFaceAttributeInfo {
  public static VEFaceAttributeInfo convert(FaceAttributeInfo attributeInfo) {
    return attributeInfo == null ? null : new VEFaceAttributeInfo();
  }
}
