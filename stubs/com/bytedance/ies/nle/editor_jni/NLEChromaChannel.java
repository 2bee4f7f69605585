// Stand-in for the NLE SDK's wrapper of its native chroma key on a slot (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEChromaChannel extends NLETimeSpaceNode {
  public NLEChromaChannel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEChromaChannel() {
    this(alloc("NLEChromaChannel"), true);
  }

  public static long getCPtr(NLEChromaChannel obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEChromaChannel dynamicCast(NLENode node) {
    long p = castPointer(node, NLEChromaChannel.class);
    return p == 0 ? null : new NLEChromaChannel(p, true);
  }

  public NLESegmentChromaChannel getSegment() {
    long p = node("segment");
    return p == 0 ? null : wrap(p, NLESegmentChromaChannel.class);
  }

  public void setSegment(NLESegmentChromaChannel value) {
    setNode("segment", value);
  }
}
