// Stand-in for the NLE SDK's player settings interface.
package com.bytedance.ies.nle.editor_jni;

public interface INLEMediaSettings {
  void delete();

  int enableEffect(boolean enable);

  int enableEffectSegment(boolean enable);

  void enableHighSpeedForSingle(boolean enable);

  void enableImageEditor(boolean enable);

  void enableSimpleProcessor(boolean enable);

  void setAutoPrepare(boolean autoPrepare);

  int setDestroyVersion(boolean old);

  void setDldEnabled(boolean enable);

  void setDldThrVal(int value);

  void setDleEnabled(boolean enable);

  void setDleEnabledPreview(boolean enable);

  int setDropFrameParam(boolean set, long delayTimeThreshold, int maxDropFrameCount);

  void setForceDetectForFirstFrameByClip(boolean value);

  void setImageResizeInfo(int width, int height, NLEResFillMode fillMode, NLEResizeAlgorithm algorithm);

  void setLoopPlay(boolean loop);

  void setPageMode(int mode);

  int setPreviewFps(int fps);

  int setPreviewFps(int fps, boolean isDynamicAdjust);

  int setSrcMaxHWRatio(float ratio);

  void setSurfaceReDraw(boolean enable);
}
