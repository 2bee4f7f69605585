// Stand-in for the NLE SDK's wrapper of its native chroma key segment (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

/**
 * Keeps the chroma key's color, intensity, shadow and effect resource as keyed fields in
 * jnistub.NativeHeap under the wrapped pointer.
 */
public class NLESegmentChromaChannel extends NLESegment {
  public NLESegmentChromaChannel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentChromaChannel() {
    this(alloc("NLESegmentChromaChannel"), true);
  }

  public static long getCPtr(NLESegmentChromaChannel obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentChromaChannel dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentChromaChannel.class);
    return p == 0 ? null : new NLESegmentChromaChannel(p, true);
  }

  public int getColor() {
    return getInt("color");
  }

  public void setColor(int value) {
    set("color", value);
  }

  public float getIntensity() {
    return getFloat("intensity");
  }

  public void setIntensity(float value) {
    set("intensity", value);
  }

  public float getShadow() {
    return getFloat("shadow");
  }

  public void setShadow(float value) {
    set("shadow", value);
  }

  public NLEResourceNode getEffectSDKChroma() {
    long p = node("effectSDKChroma");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  public void setEffectSDKChroma(NLEResourceNode value) {
    setNode("effectSDKChroma", value);
  }
}
