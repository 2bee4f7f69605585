// Stand-in for the NLE SDK's wrapper of its native keyframe curve value (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEKeyframeGraphValue extends NLENode {
  public NLEKeyframeGraphValue(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEKeyframeGraphValue() {
    this(alloc("NLEKeyframeGraphValue"), true);
  }

  public static long getCPtr(NLEKeyframeGraphValue obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEKeyframeGraphValue dynamicCast(NLENode node) {
    long p = castPointer(node, NLEKeyframeGraphValue.class);
    return p == 0 ? null : new NLEKeyframeGraphValue(p, true);
  }
}
