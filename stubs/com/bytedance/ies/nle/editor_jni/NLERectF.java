// Stand-in for the NLE SDK's wrapper of its native float rectangle (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLERectF extends NLENode {
  public NLERectF(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLERectF() {
    this(alloc("NLERectF"), true);
  }

  public static long getCPtr(NLERectF obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLERectF dynamicCast(NLENode node) {
    long p = castPointer(node, NLERectF.class);
    return p == 0 ? null : new NLERectF(p, true);
  }

  public float getLeft() {
    return getFloat("left");
  }

  public void setLeft(float value) {
    set("left", value);
  }

  public float getRight() {
    return getFloat("right");
  }

  public void setRight(float value) {
    set("right", value);
  }

  public float getTop() {
    return getFloat("top");
  }

  public void setTop(float value) {
    set("top", value);
  }

  public float getBottom() {
    return getFloat("bottom");
  }

  public void setBottom(float value) {
    set("bottom", value);
  }
}
