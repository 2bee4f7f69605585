// Stand-in for the NLE SDK's wrapper of its native text sticker segment (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTextSticker extends NLESegmentSticker {
  public NLESegmentTextSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentTextSticker() {
    this(alloc("NLESegmentTextSticker"), true);
  }

  public static long getCPtr(NLESegmentTextSticker obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentTextSticker dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentTextSticker.class);
    return p == 0 ? null : new NLESegmentTextSticker(p, true);
  }

  public String getContent() {
    return getStr("content");
  }

  public void setContent(String value) {
    set("content", value);
  }

  public NLEStyText getStyle() {
    long p = node("style");
    return p == 0 ? null : wrap(p, NLEStyText.class);
  }

  public void setStyle(NLEStyText value) {
    setNode("style", value);
  }
}
