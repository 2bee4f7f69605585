// Stand-in for the NLE SDK's wrapper of its native filter applied over a slot or track (the engine is not rebuilt):
// the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEFilter extends NLETimeSpaceNode {
  public NLEFilter(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEFilter() {
    this(alloc("NLEFilter"), true);
  }

  public static long getCPtr(NLEFilter obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEFilter dynamicCast(NLENode node) {
    long p = castPointer(node, NLEFilter.class);
    return p == 0 ? null : new NLEFilter(p, true);
  }

  public NLESegmentFilter getSegment() {
    long p = node("segment");
    return p == 0 ? null : wrap(p, NLESegmentFilter.class);
  }

  public void setSegment(NLESegmentFilter value) {
    setNode("segment", value);
  }
}
