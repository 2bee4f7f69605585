// Stand-in for the NLE SDK's wrapper of its native canvas style (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEStyCanvas extends NLENode {
  public NLEStyCanvas(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEStyCanvas() {
    this(alloc("NLEStyCanvas"), true);
  }

  public static long getCPtr(NLEStyCanvas obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEStyCanvas dynamicCast(NLENode node) {
    long p = castPointer(node, NLEStyCanvas.class);
    return p == 0 ? null : new NLEStyCanvas(p, true);
  }

  public NLECanvasType getType() {
    return NLECanvasType.swigToEnum(getInt("type"));
  }

  public void setType(NLECanvasType value) {
    set("type", value.swigValue());
  }

  public int getColor() {
    return getInt("color");
  }

  public void setColor(int value) {
    set("color", value);
  }

  public NLEResourceNode getImage() {
    long p = node("image");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  public void setImage(NLEResourceNode value) {
    setNode("image", value);
  }

  public float getBlurRadius() {
    return getFloat("blurRadius");
  }

  public void setBlurRadius(float value) {
    set("blurRadius", value);
  }
}
