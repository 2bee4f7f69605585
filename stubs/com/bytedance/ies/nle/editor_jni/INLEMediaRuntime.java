// Stand-in for the NLE SDK's media runtime interface: canvas, display and frame extraction.
package com.bytedance.ies.nle.editor_jni;

import android.graphics.Bitmap;

public interface INLEMediaRuntime {
  Bitmap getCurrDisplayImage();

  void getImages(VecLongLong timestamps, int width, int height, NLE_GET_FRAME_FLAGS flags, INLEListenerGetImage listener);

  void cancelGetVideoFrames();

  PairIntInt getCanvasSize();

  void setCanvasSize(int width, int height);

  PairIntInt getVideoResolution();

  void setBackgroundColor(int color);

  void setDisplayPos(int x, int y, int width, int height);

  void setDisplayState(float scaleW, float scaleH, float degree, int transX, int transY);

  void setEncoderListener(INLEListenerEncoder listener);

  void setPreviewSurfaceImage(Bitmap image, boolean show);

  void addMetadata(String key, String value);

  String getKeyFrameParam(String slotUUID, long time);

  /** Forgets that the first frame was shown, so the next one is reported again. */
  void resetFirstFrame();

  void destory();

  void delete();
}
