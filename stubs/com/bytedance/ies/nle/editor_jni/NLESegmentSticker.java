// Stand-in for the NLE SDK's wrapper of its native sticker segment (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentSticker extends NLESegment {
  public NLESegmentSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentSticker() {
    this(alloc("NLESegmentSticker"), true);
  }

  public static long getCPtr(NLESegmentSticker obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentSticker dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentSticker.class);
    return p == 0 ? null : new NLESegmentSticker(p, true);
  }

  public float getAlpha() {
    return getFloat("alpha");
  }

  public void setAlpha(float value) {
    set("alpha", value);
  }

  public NLEStyStickerAnim getAnimation() {
    long p = node("animation");
    return p == 0 ? null : wrap(p, NLEStyStickerAnim.class);
  }

  public void setAnimation(NLEStyStickerAnim value) {
    setNode("animation", value);
  }

  public NLEResourceNode getEffectSDKFile() {
    return getResource();
  }

  public void setEffectSDKFile(NLEResourceNode value) {
    setNode("resource", value);
  }
}
