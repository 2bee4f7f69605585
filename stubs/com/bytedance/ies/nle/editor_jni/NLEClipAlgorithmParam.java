// Stand-in for the NLE SDK's wrapper of its native clip algorithm parameters (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEClipAlgorithmParam extends NLENode {
  public NLEClipAlgorithmParam(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEClipAlgorithmParam() {
    this(alloc("NLEClipAlgorithmParam"), true);
  }

  public static long getCPtr(NLEClipAlgorithmParam obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEClipAlgorithmParam dynamicCast(NLENode node) {
    long p = castPointer(node, NLEClipAlgorithmParam.class);
    return p == 0 ? null : new NLEClipAlgorithmParam(p, true);
  }
}
