// Stand-in for the NLE SDK's wrapper of its native mask on a slot (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEMask extends NLETimeSpaceNode {
  public NLEMask(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMask() {
    this(alloc("NLEMask"), true);
  }

  public static long getCPtr(NLEMask obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMask dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMask.class);
    return p == 0 ? null : new NLEMask(p, true);
  }

  public NLESegmentMask getSegment() {
    long p = node("segment");
    return p == 0 ? null : wrap(p, NLESegmentMask.class);
  }

  public void setSegment(NLESegmentMask value) {
    setNode("segment", value);
  }
}
