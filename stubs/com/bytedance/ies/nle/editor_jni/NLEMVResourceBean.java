// Stand-in for the NLE SDK's wrapper of its native MV resource (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEMVResourceBean extends NLENode {
  public NLEMVResourceBean(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMVResourceBean() {
    this(alloc("NLEMVResourceBean"), true);
  }

  public static long getCPtr(NLEMVResourceBean obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMVResourceBean dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMVResourceBean.class);
    return p == 0 ? null : new NLEMVResourceBean(p, true);
  }
}
