// Stand-in for the NLE SDK's wrapper of its native image sticker segment (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentImageSticker extends NLESegmentSticker {
  public NLESegmentImageSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentImageSticker() {
    this(alloc("NLESegmentImageSticker"), true);
  }

  public static long getCPtr(NLESegmentImageSticker obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentImageSticker dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentImageSticker.class);
    return p == 0 ? null : new NLESegmentImageSticker(p, true);
  }

  public NLEResourceNode getImageFile() {
    return getResource();
  }

  public void setImageFile(NLEResourceNode value) {
    setNode("resource", value);
  }
}
