// Stand-in for the NLE SDK's wrapper of its native video segment: a clip of a video or an image (the engine is not
// rebuilt): the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentVideo extends NLESegmentAudio {
  public NLESegmentVideo(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentVideo() {
    this(alloc("NLESegmentVideo"), true);
  }

  public static long getCPtr(NLESegmentVideo obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentVideo dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentVideo.class);
    return p == 0 ? null : new NLESegmentVideo(p, true);
  }

  /** Whether the clip's own sound plays (on unless switched off). */
  public boolean getEnableAudio() {
    return get("enableAudio") == null || getBool("enableAudio");
  }

  public void setEnableAudio(boolean value) {
    set("enableAudio", value);
  }

  public float getAlpha() {
    return getFloat("alpha");
  }

  public void setAlpha(float value) {
    set("alpha", value);
  }

  public NLEStyCrop getCrop() {
    long p = node("crop");
    return p == 0 ? null : wrap(p, NLEStyCrop.class);
  }

  public void setCrop(NLEStyCrop value) {
    setNode("crop", value);
  }

  public NLEStyCanvas getCanvasStyle() {
    long p = node("canvasStyle");
    return p == 0 ? null : wrap(p, NLEStyCanvas.class);
  }

  public void setCanvasStyle(NLEStyCanvas value) {
    setNode("canvasStyle", value);
  }

  public NLEResourceNode getBlendFile() {
    long p = node("blendFile");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  public void setBlendFile(NLEResourceNode value) {
    setNode("blendFile", value);
  }
}
