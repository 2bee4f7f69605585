// Stand-in for the NLE SDK's wrapper of its native clip style (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEStyClip extends NLENode {
  public NLEStyClip(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEStyClip() {
    this(alloc("NLEStyClip"), true);
  }

  public static long getCPtr(NLEStyClip obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEStyClip dynamicCast(NLENode node) {
    long p = castPointer(node, NLEStyClip.class);
    return p == 0 ? null : new NLEStyClip(p, true);
  }

  public NLEPoint getLeftUpper() {
    long p = node("leftUpper");
    return p == 0 ? null : wrap(p, NLEPoint.class);
  }

  public void setLeftUpper(NLEPoint value) {
    setNode("leftUpper", value);
  }

  public NLEPoint getRightUpper() {
    long p = node("rightUpper");
    return p == 0 ? null : wrap(p, NLEPoint.class);
  }

  public void setRightUpper(NLEPoint value) {
    setNode("rightUpper", value);
  }

  public NLEPoint getLeftLower() {
    long p = node("leftLower");
    return p == 0 ? null : wrap(p, NLEPoint.class);
  }

  public void setLeftLower(NLEPoint value) {
    setNode("leftLower", value);
  }

  public NLEPoint getRightLower() {
    long p = node("rightLower");
    return p == 0 ? null : wrap(p, NLEPoint.class);
  }

  public void setRightLower(NLEPoint value) {
    setNode("rightLower", value);
  }
}
