// Stand-in for the NLE SDK's wrapper of its native compile result (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLECompileResult extends NLENode {
  public NLECompileResult(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLECompileResult() {
    this(alloc("NLECompileResult"), true);
  }

  public static long getCPtr(NLECompileResult obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLECompileResult dynamicCast(NLENode node) {
    long p = castPointer(node, NLECompileResult.class);
    return p == 0 ? null : new NLECompileResult(p, true);
  }

  public String getOutputPath() {
    return getStr("outputPath");
  }

  public void setOutputPath(String value) {
    set("outputPath", value);
  }

  public long getDuration() {
    return getLong("duration");
  }

  public void setDuration(long value) {
    set("duration", value);
  }
}
