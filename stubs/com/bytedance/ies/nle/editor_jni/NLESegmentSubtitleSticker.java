// Stand-in for the NLE SDK's wrapper of its native subtitle sticker segment (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentSubtitleSticker extends NLESegmentTextSticker {
  public NLESegmentSubtitleSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentSubtitleSticker() {
    this(alloc("NLESegmentSubtitleSticker"), true);
  }

  public static long getCPtr(NLESegmentSubtitleSticker obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentSubtitleSticker dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentSubtitleSticker.class);
    return p == 0 ? null : new NLESegmentSubtitleSticker(p, true);
  }
}
