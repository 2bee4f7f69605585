// Stand-in for the NLE SDK's wrapper of its native video effect (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoEffect extends NLETimeSpaceNode {
  public NLEVideoEffect(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoEffect() {
    this(alloc("NLEVideoEffect"), true);
  }

  public static long getCPtr(NLEVideoEffect obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEVideoEffect dynamicCast(NLENode node) {
    long p = castPointer(node, NLEVideoEffect.class);
    return p == 0 ? null : new NLEVideoEffect(p, true);
  }

  public NLESegmentEffect getSegment() {
    long p = node("segment");
    return p == 0 ? null : wrap(p, NLESegmentEffect.class);
  }

  public void setSegment(NLESegmentEffect value) {
    setNode("segment", value);
  }
}
