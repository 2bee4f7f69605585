// Stand-in for the NLE SDK's wrapper of its native MV algorithm result (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEMVExternalAlgorithmResult extends NLENode {
  public NLEMVExternalAlgorithmResult(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMVExternalAlgorithmResult() {
    this(alloc("NLEMVExternalAlgorithmResult"), true);
  }

  public static long getCPtr(NLEMVExternalAlgorithmResult obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMVExternalAlgorithmResult dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMVExternalAlgorithmResult.class);
    return p == 0 ? null : new NLEMVExternalAlgorithmResult(p, true);
  }
}
