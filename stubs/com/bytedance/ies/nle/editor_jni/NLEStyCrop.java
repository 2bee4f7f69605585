// Stand-in for the NLE SDK's wrapper of its native crop rectangle (four corners, normalised) (the engine is not
// rebuilt): the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEStyCrop extends NLENode {
  public NLEStyCrop(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEStyCrop() {
    this(alloc("NLEStyCrop"), true);
  }

  public static long getCPtr(NLEStyCrop obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEStyCrop dynamicCast(NLENode node) {
    long p = castPointer(node, NLEStyCrop.class);
    return p == 0 ? null : new NLEStyCrop(p, true);
  }

  public float getXLeft() {
    return getFloat("xLeft");
  }

  public void setXLeft(float value) {
    set("xLeft", value);
  }

  public float getYUpper() {
    return getFloat("yUpper");
  }

  public void setYUpper(float value) {
    set("yUpper", value);
  }

  public float getXRightUpper() {
    return getFloat("xRightUpper");
  }

  public void setXRightUpper(float value) {
    set("xRightUpper", value);
  }

  public float getYRightUpper() {
    return getFloat("yRightUpper");
  }

  public void setYRightUpper(float value) {
    set("yRightUpper", value);
  }

  public float getXLeftLower() {
    return getFloat("xLeftLower");
  }

  public void setXLeftLower(float value) {
    set("xLeftLower", value);
  }

  public float getYLeftLower() {
    return getFloat("yLeftLower");
  }

  public void setYLeftLower(float value) {
    set("yLeftLower", value);
  }

  public float getXRight() {
    return getFloat("xRight");
  }

  public void setXRight(float value) {
    set("xRight", value);
  }

  public float getYLower() {
    return getFloat("yLower");
  }

  public void setYLower(float value) {
    set("yLower", value);
  }

  // The upper-left and lower-right corners, under their corner names too.
  public float getXLeftUpper() {
    return getFloat("xLeft");
  }

  public void setXLeftUpper(float value) {
    set("xLeft", value);
  }

  public float getYLeftUpper() {
    return getFloat("yUpper");
  }

  public void setYLeftUpper(float value) {
    set("yUpper", value);
  }

  public float getXRightLower() {
    return getFloat("xRight");
  }

  public void setXRightLower(float value) {
    set("xRight", value);
  }

  public float getYRightLower() {
    return getFloat("yLower");
  }

  public void setYRightLower(float value) {
    set("yLower", value);
  }
}
