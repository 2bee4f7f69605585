// Stand-in for the NLE SDK's wrapper of its native media A/B switches (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEMediaAbConfig extends NLENode {
  public NLEMediaAbConfig(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMediaAbConfig() {
    this(alloc("NLEMediaAbConfig"), true);
  }

  public static long getCPtr(NLEMediaAbConfig obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMediaAbConfig dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMediaAbConfig.class);
    return p == 0 ? null : new NLEMediaAbConfig(p, true);
  }

  public boolean getForCanvasMode() {
    return getBool("forCanvasMode");
  }

  public void setForCanvasMode(boolean value) {
    set("forCanvasMode", value);
  }
}
