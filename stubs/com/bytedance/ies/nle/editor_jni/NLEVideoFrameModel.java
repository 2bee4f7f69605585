// Stand-in for the NLE SDK's wrapper of its native cover frame model (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoFrameModel extends NLENode {
  public NLEVideoFrameModel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoFrameModel() {
    this(alloc("NLEVideoFrameModel"), true);
  }

  public static long getCPtr(NLEVideoFrameModel obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEVideoFrameModel dynamicCast(NLENode node) {
    long p = castPointer(node, NLEVideoFrameModel.class);
    return p == 0 ? null : new NLEVideoFrameModel(p, true);
  }

  public NLEStyCanvas getCoverMaterial() {
    long p = node("coverMaterial");
    return p == 0 ? null : wrap(p, NLEStyCanvas.class);
  }

  public void setCoverMaterial(NLEStyCanvas value) {
    setNode("coverMaterial", value);
  }

  public NLEResourceNode getSnapshot() {
    long p = node("snapshot");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  public void setSnapshot(NLEResourceNode value) {
    setNode("snapshot", value);
  }

  public long getVideoFrameTime() {
    return getLong("videoFrameTime");
  }

  public void setVideoFrameTime(long value) {
    set("videoFrameTime", value);
  }

  public float getCanvasRatio() {
    return getFloat("canvasRatio");
  }

  public void setCanvasRatio(float value) {
    set("canvasRatio", value);
  }

  public boolean getEnable() {
    return getBool("enable");
  }

  public void setEnable(boolean value) {
    set("enable", value);
  }
}
