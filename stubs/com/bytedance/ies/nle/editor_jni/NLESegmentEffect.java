// Stand-in for the NLE SDK's wrapper of its native video effect segment (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentEffect extends NLESegment {
  public NLESegmentEffect(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentEffect() {
    this(alloc("NLESegmentEffect"), true);
  }

  public static long getCPtr(NLESegmentEffect obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentEffect dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentEffect.class);
    return p == 0 ? null : new NLESegmentEffect(p, true);
  }

  public String getEffectName() {
    return getStr("effectName");
  }

  public void setEffectName(String value) {
    set("effectName", value);
  }

  public int getApplyTargetType() {
    return getInt("applyTargetType");
  }

  public void setApplyTargetType(int value) {
    set("applyTargetType", value);
  }

  public NLEResourceNode getEffectSDKEffect() {
    return getResource();
  }

  public void setEffectSDKEffect(NLEResourceNode value) {
    setNode("resource", value);
  }
}
