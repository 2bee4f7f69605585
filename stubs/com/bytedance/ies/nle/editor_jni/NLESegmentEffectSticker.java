// Stand-in for the NLE SDK's wrapper of its native effect sticker segment (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentEffectSticker extends NLESegmentSticker {
  public NLESegmentEffectSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentEffectSticker() {
    this(alloc("NLESegmentEffectSticker"), true);
  }

  public static long getCPtr(NLESegmentEffectSticker obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentEffectSticker dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentEffectSticker.class);
    return p == 0 ? null : new NLESegmentEffectSticker(p, true);
  }
}
