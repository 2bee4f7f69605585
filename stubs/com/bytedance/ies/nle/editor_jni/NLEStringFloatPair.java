// Stand-in for the NLE SDK's wrapper of its native string/float pair (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEStringFloatPair extends NLENode {
  public NLEStringFloatPair(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEStringFloatPair() {
    this(alloc("NLEStringFloatPair"), true);
  }

  public static long getCPtr(NLEStringFloatPair obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEStringFloatPair dynamicCast(NLENode node) {
    long p = castPointer(node, NLEStringFloatPair.class);
    return p == 0 ? null : new NLEStringFloatPair(p, true);
  }
}
