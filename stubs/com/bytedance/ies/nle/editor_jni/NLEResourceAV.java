// Stand-in for the NLE SDK's wrapper of its native audio/video resource (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEResourceAV extends NLEResourceNode {
  public NLEResourceAV(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEResourceAV() {
    this(alloc("NLEResourceAV"), true);
  }

  public static long getCPtr(NLEResourceAV obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEResourceAV dynamicCast(NLENode node) {
    long p = castPointer(node, NLEResourceAV.class);
    return p == 0 ? null : new NLEResourceAV(p, true);
  }

  public boolean getHasAudio() {
    return getBool("hasAudio");
  }

  public void setHasAudio(boolean value) {
    set("hasAudio", value);
  }
}
