// Stand-in for the NLE SDK's wrapper of its native auto fill frame segment (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentAutoFillFrame extends NLESegment {
  public NLESegmentAutoFillFrame(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentAutoFillFrame() {
    this(alloc("NLESegmentAutoFillFrame"), true);
  }

  public static long getCPtr(NLESegmentAutoFillFrame obj) {
    return NLENode.getCPtr(obj);
  }

  public NLEResourceNode getEffectSDKAutoFillFrame() {
    long p = node("effectSDKAutoFillFrame");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  public void setEffectSDKAutoFillFrame(NLEResourceNode value) {
    setNode("effectSDKAutoFillFrame", value);
  }
}
