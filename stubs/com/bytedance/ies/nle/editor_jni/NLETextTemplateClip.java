// Stand-in for the NLE SDK's wrapper of its native text template clip (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLETextTemplateClip extends NLENode {
  public NLETextTemplateClip(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLETextTemplateClip() {
    this(alloc("NLETextTemplateClip"), true);
  }

  public static long getCPtr(NLETextTemplateClip obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLETextTemplateClip dynamicCast(NLENode node) {
    long p = castPointer(node, NLETextTemplateClip.class);
    return p == 0 ? null : new NLETextTemplateClip(p, true);
  }

  public String getContent() {
    return getStr("content");
  }

  public void setContent(String value) {
    set("content", value);
  }

  public int getIndex() {
    return getInt("index");
  }

  public void setIndex(int value) {
    set("index", value);
  }
}
