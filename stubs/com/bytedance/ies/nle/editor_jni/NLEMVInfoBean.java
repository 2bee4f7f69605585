// Stand-in for the NLE SDK's wrapper of its native MV info (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEMVInfoBean extends NLENode {
  public NLEMVInfoBean(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMVInfoBean() {
    this(alloc("NLEMVInfoBean"), true);
  }

  public static long getCPtr(NLEMVInfoBean obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMVInfoBean dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMVInfoBean.class);
    return p == 0 ? null : new NLEMVInfoBean(p, true);
  }

  public int getWidth() {
    return getInt("width");
  }

  public void setWidth(int value) {
    set("width", value);
  }

  public int getHeight() {
    return getInt("height");
  }

  public void setHeight(int value) {
    set("height", value);
  }

  public VecNLEMVResourceBean getResources() {
    return new VecNLEMVResourceBean(nodes("resources"), true);
  }

  public void setResources(VecNLEMVResourceBean value) {
    clearNodes("resources");
    for (NLEMVResourceBean e : value) addNode("resources", e);
  }

  public int getFps() {
    return getInt("fps");
  }

  public void setFps(int value) {
    set("fps", value);
  }
}
