// Stand-in for the NLE SDK's wrapper of its native mapping node (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEMappingNode extends NLENode {
  public NLEMappingNode(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMappingNode() {
    this(alloc("NLEMappingNode"), true);
  }

  public static long getCPtr(NLEMappingNode obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMappingNode dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMappingNode.class);
    return p == 0 ? null : new NLEMappingNode(p, true);
  }
}
