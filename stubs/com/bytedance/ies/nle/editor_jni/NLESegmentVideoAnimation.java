// Stand-in for the NLE SDK's wrapper of its native video animation segment (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentVideoAnimation extends NLESegment {
  public NLESegmentVideoAnimation(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentVideoAnimation() {
    this(alloc("NLESegmentVideoAnimation"), true);
  }

  public static long getCPtr(NLESegmentVideoAnimation obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentVideoAnimation dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentVideoAnimation.class);
    return p == 0 ? null : new NLESegmentVideoAnimation(p, true);
  }

  public long getAnimationDuration() {
    return getLong("animationDuration");
  }

  public void setAnimationDuration(long value) {
    set("animationDuration", value);
  }
}
