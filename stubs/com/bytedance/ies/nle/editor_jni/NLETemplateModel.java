// Stand-in for the NLE SDK's wrapper of its native template model (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLETemplateModel extends NLEModel {
  public NLETemplateModel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLETemplateModel() {
    this(alloc("NLETemplateModel"), true);
  }

  public static long getCPtr(NLETemplateModel obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLETemplateModel dynamicCast(NLENode node) {
    long p = castPointer(node, NLETemplateModel.class);
    return p == 0 ? null : new NLETemplateModel(p, true);
  }
}
