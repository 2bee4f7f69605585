// Stand-in for the NLE SDK's wrapper of its native text template segment (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTextTemplate extends NLESegmentSticker {
  public NLESegmentTextTemplate(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentTextTemplate() {
    this(alloc("NLESegmentTextTemplate"), true);
  }

  public static long getCPtr(NLESegmentTextTemplate obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentTextTemplate dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentTextTemplate.class);
    return p == 0 ? null : new NLESegmentTextTemplate(p, true);
  }

  public VecNLETextTemplateClipSPtr getTextClips() {
    return new VecNLETextTemplateClipSPtr(nodes("textClips"), true);
  }

  public void addTextClip(NLETextTemplateClip value) {
    addNode("textClips", value);
  }

  public boolean removeTextClip(NLETextTemplateClip value) {
    return removeNode("textClips", value);
  }

  public void clearTextClip() {
    clearNodes("textClips");
  }

  public VecNLEResourceNodeSPtr getFonts() {
    return new VecNLEResourceNodeSPtr(nodes("fonts"), true);
  }

  public void addFont(NLEResourceNode value) {
    addNode("fonts", value);
  }
}
