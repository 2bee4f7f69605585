// Stand-in for the NLE SDK's wrapper of its native AI matting on a slot (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEAIMatting extends NLETimeSpaceNode {
  public NLEAIMatting(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEAIMatting() {
    this(alloc("NLEAIMatting"), true);
  }

  public static long getCPtr(NLEAIMatting obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEAIMatting dynamicCast(NLENode node) {
    long p = castPointer(node, NLEAIMatting.class);
    return p == 0 ? null : new NLEAIMatting(p, true);
  }

  public NLESegmentMatting getSegment() {
    long p = node("segment");
    return p == 0 ? null : wrap(p, NLESegmentMatting.class);
  }

  public void setSegment(NLESegmentMatting value) {
    setNode("segment", value);
  }
}
