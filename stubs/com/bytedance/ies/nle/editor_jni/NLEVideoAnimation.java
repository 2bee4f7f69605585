// Stand-in for the NLE SDK's wrapper of its native video animation (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoAnimation extends NLETimeSpaceNode {
  public NLEVideoAnimation(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoAnimation() {
    this(alloc("NLEVideoAnimation"), true);
  }

  public static long getCPtr(NLEVideoAnimation obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEVideoAnimation dynamicCast(NLENode node) {
    long p = castPointer(node, NLEVideoAnimation.class);
    return p == 0 ? null : new NLEVideoAnimation(p, true);
  }

  public NLESegmentVideoAnimation getSegment() {
    long p = node("segment");
    return p == 0 ? null : wrap(p, NLESegmentVideoAnimation.class);
  }

  public void setSegment(NLESegmentVideoAnimation value) {
    setNode("segment", value);
  }
}
