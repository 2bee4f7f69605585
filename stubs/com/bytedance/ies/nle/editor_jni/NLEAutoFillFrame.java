// Stand-in for the NLE SDK's wrapper of its native auto fill frame on a slot (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEAutoFillFrame extends NLETimeSpaceNode {
  public NLEAutoFillFrame(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEAutoFillFrame() {
    this(alloc("NLEAutoFillFrame"), true);
  }

  public static long getCPtr(NLEAutoFillFrame obj) {
    return NLENode.getCPtr(obj);
  }

  public NLESegmentAutoFillFrame getSegment() {
    long p = node("segment");
    return p == 0 ? null : wrap(p, NLESegmentAutoFillFrame.class);
  }

  public void setSegment(NLESegmentAutoFillFrame value) {
    setNode("segment", value);
  }
}
