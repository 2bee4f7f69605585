// Stand-in for the NLE SDK's wrapper of its native watermark entity (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEWatermarkEntity extends NLENode {
  public NLEWatermarkEntity(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEWatermarkEntity() {
    this(alloc("NLEWatermarkEntity"), true);
  }

  public static long getCPtr(NLEWatermarkEntity obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEWatermarkEntity dynamicCast(NLENode node) {
    long p = castPointer(node, NLEWatermarkEntity.class);
    return p == 0 ? null : new NLEWatermarkEntity(p, true);
  }
}
