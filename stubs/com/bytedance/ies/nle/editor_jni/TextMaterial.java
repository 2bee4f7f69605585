// Stand-in for the NLE SDK's wrapper of the template engine's text material (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class TextMaterial extends NLENode {
  public TextMaterial(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public TextMaterial() {
    this(alloc("TextMaterial"), true);
  }

  public static long getCPtr(TextMaterial obj) {
    return NLENode.getCPtr(obj);
  }

  public static TextMaterial dynamicCast(NLENode node) {
    long p = castPointer(node, TextMaterial.class);
    return p == 0 ? null : new TextMaterial(p, true);
  }
}
