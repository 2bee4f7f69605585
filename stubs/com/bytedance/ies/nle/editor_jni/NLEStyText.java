// Stand-in for the NLE SDK's wrapper of its native text style (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEStyText extends NLENode {
  public NLEStyText(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEStyText() {
    this(alloc("NLEStyText"), true);
  }

  public static long getCPtr(NLEStyText obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEStyText dynamicCast(NLENode node) {
    long p = castPointer(node, NLEStyText.class);
    return p == 0 ? null : new NLEStyText(p, true);
  }

  public NLEResourceNode getFallbackFont() {
    long p = node("fallbackFont");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  public void setFallbackFont(NLEResourceNode value) {
    setNode("fallbackFont", value);
  }

  public VecNLEResourceNodeSPtr getFallbackFontList() {
    return new VecNLEResourceNodeSPtr(nodes("fallbackFontList"), true);
  }

  public void addFallbackFontList(NLEResourceNode value) {
    addNode("fallbackFontList", value);
  }
}
