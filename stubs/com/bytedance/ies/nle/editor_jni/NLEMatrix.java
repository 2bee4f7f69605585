// Stand-in for the NLE SDK's wrapper of its native transform of a slot (position, scale, rotation) (the engine is not
// rebuilt): the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEMatrix extends NLENode {
  public NLEMatrix(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMatrix() {
    this(alloc("NLEMatrix"), true);
  }

  public static long getCPtr(NLEMatrix obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMatrix dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMatrix.class);
    return p == 0 ? null : new NLEMatrix(p, true);
  }

  public float getTransformX() {
    return getFloat("transformX");
  }

  public void setTransformX(float value) {
    set("transformX", value);
  }

  public float getTransformY() {
    return getFloat("transformY");
  }

  public void setTransformY(float value) {
    set("transformY", value);
  }

  public float getScale() {
    return getFloat("scale");
  }

  public void setScale(float value) {
    set("scale", value);
  }

  public float getRotation() {
    return getFloat("rotation");
  }

  public void setRotation(float value) {
    set("rotation", value);
  }
}
