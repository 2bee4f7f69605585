// Stand-in for the NLE SDK's wrapper of its native branch of commits (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEBranch extends NLENode {
  public NLEBranch(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEBranch() {
    this(alloc("NLEBranch"), true);
  }

  public static long getCPtr(NLEBranch obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEBranch dynamicCast(NLENode node) {
    long p = castPointer(node, NLEBranch.class);
    return p == 0 ? null : new NLEBranch(p, true);
  }

  public NLECommit getHead() {
    long p = node("head");
    return p == 0 ? null : wrap(p, NLECommit.class);
  }

  public void setHead(NLECommit value) {
    setNode("head", value);
  }
}
