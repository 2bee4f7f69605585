// Stand-in for the NLE SDK's wrapper of its native transition segment between two slots (the engine is not rebuilt):
// the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTransition extends NLESegment {
  public NLESegmentTransition(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentTransition() {
    this(alloc("NLESegmentTransition"), true);
  }

  public static long getCPtr(NLESegmentTransition obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentTransition dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentTransition.class);
    return p == 0 ? null : new NLESegmentTransition(p, true);
  }

  public long getTransitionDuration() {
    return getLong("transitionDuration");
  }

  public void setTransitionDuration(long value) {
    set("transitionDuration", value);
  }

  public boolean getOverlap() {
    return getBool("overlap");
  }

  public void setOverlap(boolean value) {
    set("overlap", value);
  }

  public NLEResourceNode getEffectSDKTransition() {
    return getResource();
  }

  public void setEffectSDKTransition(NLEResourceNode value) {
    setNode("resource", value);
  }
}
