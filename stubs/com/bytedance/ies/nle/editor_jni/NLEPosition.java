// Stand-in for the NLE SDK's wrapper of its native position (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEPosition extends NLENode {
  public NLEPosition(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEPosition() {
    this(alloc("NLEPosition"), true);
  }

  public static long getCPtr(NLEPosition obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEPosition dynamicCast(NLENode node) {
    long p = castPointer(node, NLEPosition.class);
    return p == 0 ? null : new NLEPosition(p, true);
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
