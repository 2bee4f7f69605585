// Stand-in for the NLE SDK's wrapper of its native clip style (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEStyClip extends NLENode {
  public NLEStyClip(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEStyClip() {
    this(alloc("NLEStyClip"), true);
  }

  public static long getCPtr(NLEStyClip obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEStyClip dynamicCast(NLENode node) {
    long p = castPointer(node, NLEStyClip.class);
    return p == 0 ? null : new NLEStyClip(p, true);
  }
}
