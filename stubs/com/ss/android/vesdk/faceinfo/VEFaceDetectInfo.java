// Stands in for the VE SDK's face detection result (the detector is not rebuilt): the faces and their rectangles.
package com.ss.android.vesdk.faceinfo;

import android.graphics.Rect;

import com.ss.android.medialib.model.FaceDetectInfo;

public class VEFaceDetectInfo {
  public static class Info {
    private Rect rect;

    public Rect getRect() {
      return rect;
    }
  }

  private Info[] info;

  public static VEFaceDetectInfo covert(FaceDetectInfo detectInfo) {
    return detectInfo == null ? null : new VEFaceDetectInfo();
  }

  public Info[] getInfo() {
    return info;
  }
}
