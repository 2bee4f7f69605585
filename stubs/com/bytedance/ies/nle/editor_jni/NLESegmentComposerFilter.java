// Stand-in for the NLE SDK's wrapper of its native composer (beauty) filter segment (the engine is not rebuilt): the
// fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentComposerFilter extends NLESegmentFilter {
  public NLESegmentComposerFilter(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentComposerFilter() {
    this(alloc("NLESegmentComposerFilter"), true);
  }

  public static long getCPtr(NLESegmentComposerFilter obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentComposerFilter dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentComposerFilter.class);
    return p == 0 ? null : new NLESegmentComposerFilter(p, true);
  }
}
