// Stand-in for the NLE SDK's wrapper of its native brush sticker state (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEBrushStickerState extends NLENode {
  public NLEBrushStickerState(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEBrushStickerState() {
    this(alloc("NLEBrushStickerState"), true);
  }

  public static long getCPtr(NLEBrushStickerState obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEBrushStickerState dynamicCast(NLENode node) {
    long p = castPointer(node, NLEBrushStickerState.class);
    return p == 0 ? null : new NLEBrushStickerState(p, true);
  }
}
