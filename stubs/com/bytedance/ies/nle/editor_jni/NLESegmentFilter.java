// Stand-in for the NLE SDK's wrapper of its native filter segment (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentFilter extends NLESegment {
  public NLESegmentFilter(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentFilter() {
    this(alloc("NLESegmentFilter"), true);
  }

  public static long getCPtr(NLESegmentFilter obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentFilter dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentFilter.class);
    return p == 0 ? null : new NLESegmentFilter(p, true);
  }

  public String getFilterName() {
    return getStr("filterName");
  }

  public void setFilterName(String value) {
    set("filterName", value);
  }

  public float getIntensity() {
    return getFloat("intensity");
  }

  public void setIntensity(float value) {
    set("intensity", value);
  }

  public int getApplyTargetType() {
    return getInt("applyTargetType");
  }

  public void setApplyTargetType(int value) {
    set("applyTargetType", value);
  }

  public NLEResourceNode getEffectSDKFilter() {
    return getResource();
  }

  public void setEffectSDKFilter(NLEResourceNode value) {
    setNode("resource", value);
  }
}
