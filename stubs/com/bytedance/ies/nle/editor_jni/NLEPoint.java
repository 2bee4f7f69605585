// Stand-in for the NLE SDK's wrapper of its native point (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEPoint extends NLENode {
  public NLEPoint(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEPoint() {
    this(alloc("NLEPoint"), true);
  }

  public static long getCPtr(NLEPoint obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEPoint dynamicCast(NLENode node) {
    long p = castPointer(node, NLEPoint.class);
    return p == 0 ? null : new NLEPoint(p, true);
  }

  public float getX() {
    return getFloat("x");
  }

  public void setX(float value) {
    set("x", value);
  }

  public float getY() {
    return getFloat("y");
  }

  public void setY(float value) {
    set("y", value);
  }
}
