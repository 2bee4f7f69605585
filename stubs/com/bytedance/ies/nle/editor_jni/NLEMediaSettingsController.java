// Stand-in for the NLE SDK's native player settings: the settings are kept; loop play is the one the player acts on.
package com.bytedance.ies.nle.editor_jni;

/**
 * Player settings in which every call except setLoopPlay ignores its arguments, and each
 * int-returning call gives a fixed 0; the loop flag is the only state kept.
 */
public class NLEMediaSettingsController {
  boolean loop;

  public void delete() {
  }

  public int enableEffect(boolean enable) {
    return 0;
  }

  public int enableEffectSegment(boolean enable) {
    return 0;
  }

  public void enableHighSpeedForSingle(boolean enable) {
  }

  public void enableImageEditor(boolean enable) {
  }

  public void enableSimpleProcessor(boolean enable) {
  }

  public void setAutoPrepare(boolean autoPrepare) {
  }

  public int setDestroyVersion(boolean old) {
    return 0;
  }

  public void setDldEnabled(boolean enable) {
  }

  public void setDldThrVal(int value) {
  }

  public void setDleEnabled(boolean enable) {
  }

  public void setDleEnabledPreview(boolean enable) {
  }

  public int setDropFrameParam(boolean set, long delayTimeThreshold, int maxDropFrameCount) {
    return 0;
  }

  public void setForceDetectForFirstFrameByClip(boolean value) {
  }

  public void setImageResizeInfo(int width, int height, NLEResFillMode fillMode, NLEResizeAlgorithm algorithm) {
  }

  public void setLoopPlay(boolean loop) {
    this.loop = loop;
  }

  public void setPageMode(int mode) {
  }

  public int setPreviewFps(int fps) {
    return 0;
  }

  public int setPreviewFps(int fps, boolean isDynamicAdjust) {
    return 0;
  }

  public int setSrcMaxHWRatio(float ratio) {
    return 0;
  }

  public void setSurfaceReDraw(boolean enable) {
  }
}
