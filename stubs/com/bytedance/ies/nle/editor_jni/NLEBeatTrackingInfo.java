// Stand-in for the NLE SDK's wrapper of its native beat tracking result (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEBeatTrackingInfo extends NLENode {
  public NLEBeatTrackingInfo(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEBeatTrackingInfo() {
    this(alloc("NLEBeatTrackingInfo"), true);
  }

  public static long getCPtr(NLEBeatTrackingInfo obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEBeatTrackingInfo dynamicCast(NLENode node) {
    long p = castPointer(node, NLEBeatTrackingInfo.class);
    return p == 0 ? null : new NLEBeatTrackingInfo(p, true);
  }
}
