// Stand-in for the NLE SDK's wrapper of its native cher (voice) effect (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLECherEffect extends NLENode {
  public NLECherEffect(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLECherEffect() {
    this(alloc("NLECherEffect"), true);
  }

  public static long getCPtr(NLECherEffect obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLECherEffect dynamicCast(NLENode node) {
    long p = castPointer(node, NLECherEffect.class);
    return p == 0 ? null : new NLECherEffect(p, true);
  }
}
