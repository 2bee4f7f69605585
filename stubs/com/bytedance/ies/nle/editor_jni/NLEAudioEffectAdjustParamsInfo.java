// Stand-in for the NLE SDK's wrapper of its native audio effect parameters (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEAudioEffectAdjustParamsInfo extends NLENode {
  public NLEAudioEffectAdjustParamsInfo(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEAudioEffectAdjustParamsInfo() {
    this(alloc("NLEAudioEffectAdjustParamsInfo"), true);
  }

  public static long getCPtr(NLEAudioEffectAdjustParamsInfo obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEAudioEffectAdjustParamsInfo dynamicCast(NLENode node) {
    long p = castPointer(node, NLEAudioEffectAdjustParamsInfo.class);
    return p == 0 ? null : new NLEAudioEffectAdjustParamsInfo(p, true);
  }
}
