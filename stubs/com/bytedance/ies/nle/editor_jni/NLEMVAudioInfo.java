// Stand-in for the NLE SDK's wrapper of its native MV background audio (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEMVAudioInfo extends NLENode {
  public NLEMVAudioInfo(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMVAudioInfo() {
    this(alloc("NLEMVAudioInfo"), true);
  }

  public static long getCPtr(NLEMVAudioInfo obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMVAudioInfo dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMVAudioInfo.class);
    return p == 0 ? null : new NLEMVAudioInfo(p, true);
  }

  public String getPath() {
    return getStr("path");
  }

  public void setPath(String value) {
    set("path", value);
  }

  public long getTrimIn() {
    return getLong("trimIn");
  }

  public void setTrimIn(long value) {
    set("trimIn", value);
  }

  public long getTrimOut() {
    return getLong("trimOut");
  }

  public void setTrimOut(long value) {
    set("trimOut", value);
  }
}
