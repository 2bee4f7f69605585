// Stand-in for the NLE SDK's wrapper of its native cover frame model (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoFrameModel extends NLENode {
  public NLEVideoFrameModel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoFrameModel() {
    this(alloc("NLEVideoFrameModel"), true);
  }

  public static long getCPtr(NLEVideoFrameModel obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEVideoFrameModel dynamicCast(NLENode node) {
    long p = castPointer(node, NLEVideoFrameModel.class);
    return p == 0 ? null : new NLEVideoFrameModel(p, true);
  }
}
