// Stand-in for the NLE SDK's wrapper of its native per-codec compile settings (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoCompileEncodeSettings extends NLENode {
  public NLEVideoCompileEncodeSettings(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoCompileEncodeSettings() {
    this(alloc("NLEVideoCompileEncodeSettings"), true);
  }

  public static long getCPtr(NLEVideoCompileEncodeSettings obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEVideoCompileEncodeSettings dynamicCast(NLENode node) {
    long p = castPointer(node, NLEVideoCompileEncodeSettings.class);
    return p == 0 ? null : new NLEVideoCompileEncodeSettings(p, true);
  }

  public boolean getUseHWEncoder() {
    return getBool("useHWEncoder");
  }

  public void setUseHWEncoder(boolean value) {
    set("useHWEncoder", value);
  }

  public boolean getIsSupportHWEncoder() {
    return getBool("isSupportHWEncoder");
  }

  public void setIsSupportHWEncoder(boolean value) {
    set("isSupportHWEncoder", value);
  }
}
