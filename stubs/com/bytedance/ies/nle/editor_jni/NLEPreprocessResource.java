// Stand-in for the NLE SDK's wrapper of its native preprocess resource (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEPreprocessResource extends NLENode {
  public NLEPreprocessResource(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEPreprocessResource() {
    this(alloc("NLEPreprocessResource"), true);
  }

  public static long getCPtr(NLEPreprocessResource obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEPreprocessResource dynamicCast(NLENode node) {
    long p = castPointer(node, NLEPreprocessResource.class);
    return p == 0 ? null : new NLEPreprocessResource(p, true);
  }
}
