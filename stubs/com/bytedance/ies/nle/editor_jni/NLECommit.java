// Stand-in for the NLE SDK's wrapper of its native commit, one saved state of the model (the engine is not rebuilt):
// the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLECommit extends NLENode {
  public NLECommit(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLECommit() {
    this(alloc("NLECommit"), true);
  }

  public static long getCPtr(NLECommit obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLECommit dynamicCast(NLENode node) {
    long p = castPointer(node, NLECommit.class);
    return p == 0 ? null : new NLECommit(p, true);
  }
}
