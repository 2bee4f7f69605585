// Stand-in for the NLE SDK's wrapper of its native mask segment (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentMask extends NLESegment {
  public NLESegmentMask(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentMask() {
    this(alloc("NLESegmentMask"), true);
  }

  public static long getCPtr(NLESegmentMask obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentMask dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentMask.class);
    return p == 0 ? null : new NLESegmentMask(p, true);
  }

  public float getCenterX() {
    return getFloat("centerX");
  }

  public void setCenterX(float value) {
    set("centerX", value);
  }

  public float getCenterY() {
    return getFloat("centerY");
  }

  public void setCenterY(float value) {
    set("centerY", value);
  }

  public float getWidth() {
    return getFloat("width");
  }

  public void setWidth(float value) {
    set("width", value);
  }

  public float getHeight() {
    return getFloat("height");
  }

  public void setHeight(float value) {
    set("height", value);
  }

  public float getRotation() {
    return getFloat("rotation");
  }

  public void setRotation(float value) {
    set("rotation", value);
  }

  public float getFeather() {
    return getFloat("feather");
  }

  public void setFeather(float value) {
    set("feather", value);
  }

  public float getRoundCorner() {
    return getFloat("roundCorner");
  }

  public void setRoundCorner(float value) {
    set("roundCorner", value);
  }

  public boolean getInvert() {
    return getBool("invert");
  }

  public void setInvert(boolean value) {
    set("invert", value);
  }

  public NLEResourceNode getEffectSDKMask() {
    return getResource();
  }

  public void setEffectSDKMask(NLEResourceNode value) {
    setNode("resource", value);
  }
}
