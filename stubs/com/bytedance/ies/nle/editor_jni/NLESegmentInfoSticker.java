// Stand-in for the NLE SDK's wrapper of its native info sticker segment (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentInfoSticker extends NLESegmentSticker {
  public NLESegmentInfoSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentInfoSticker() {
    this(alloc("NLESegmentInfoSticker"), true);
  }

  public static long getCPtr(NLESegmentInfoSticker obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentInfoSticker dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentInfoSticker.class);
    return p == 0 ? null : new NLESegmentInfoSticker(p, true);
  }

  public String getInfoStringList() {
    return getStr("infoStringList");
  }

  public void setInfoStringList(String value) {
    set("infoStringList", value);
  }
}
