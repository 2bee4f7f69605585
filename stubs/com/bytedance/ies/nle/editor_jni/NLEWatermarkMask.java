// Stand-in for the NLE SDK's wrapper of its native watermark mask (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEWatermarkMask extends NLENode {
  public NLEWatermarkMask(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEWatermarkMask() {
    this(alloc("NLEWatermarkMask"), true);
  }

  public static long getCPtr(NLEWatermarkMask obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEWatermarkMask dynamicCast(NLENode node) {
    long p = castPointer(node, NLEWatermarkMask.class);
    return p == 0 ? null : new NLEWatermarkMask(p, true);
  }

  public String getMaskImage() {
    return getStr("maskImage");
  }

  public void setMaskImage(String value) {
    set("maskImage", value);
  }

  public int getWidth() {
    return getInt("width");
  }

  public void setWidth(int value) {
    set("width", value);
  }

  public int getHeight() {
    return getInt("height");
  }

  public void setHeight(int value) {
    set("height", value);
  }

  public int getXOffset() {
    return getInt("xOffset");
  }

  public void setXOffset(int value) {
    set("xOffset", value);
  }

  public int getYOffset() {
    return getInt("yOffset");
  }

  public void setYOffset(int value) {
    set("yOffset", value);
  }
}
