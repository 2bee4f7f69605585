// Stand-in for the NLE SDK's wrapper of its native matting segment (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentMatting extends NLESegment {
  public NLESegmentMatting(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentMatting() {
    this(alloc("NLESegmentMatting"), true);
  }

  public static long getCPtr(NLESegmentMatting obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentMatting dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentMatting.class);
    return p == 0 ? null : new NLESegmentMatting(p, true);
  }

  public String getWorkSpace() {
    return getStr("workSpace");
  }

  public void setWorkSpace(String value) {
    set("workSpace", value);
  }

  public long getAiMattingCilpStart() {
    return getLong("aiMattingCilpStart");
  }

  public void setAiMattingCilpStart(long value) {
    set("aiMattingCilpStart", value);
  }

  public long getAiMattingCilpEnd() {
    return getLong("aiMattingCilpEnd");
  }

  public void setAiMattingCilpEnd(long value) {
    set("aiMattingCilpEnd", value);
  }
}
