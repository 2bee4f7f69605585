// Stand-in for the NLE SDK's wrapper of its native MV resource (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

/**
 * Resource of an MV template whose trims, sequence bounds, content, type, rid, track and clip
 * indices and loop and mute flags are read and written by name through NLENode's get and set
 * helpers; dynamicCast gives null when castPointer yields 0.
 */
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

  public long getTrimIn() {
    return getLong("trimIn");
  }

  public void setTrimIn(long value) {
    set("trimIn", value);
  }

  public long getTrimOut() {
    return getLong("trimOut");
  }

  public void setTrimOut(long value) {
    set("trimOut", value);
  }

  public long getSeqIn() {
    return getLong("seqIn");
  }

  public void setSeqIn(long value) {
    set("seqIn", value);
  }

  public long getSeqOut() {
    return getLong("seqOut");
  }

  public void setSeqOut(long value) {
    set("seqOut", value);
  }

  public String getContent() {
    return getStr("content");
  }

  public void setContent(String value) {
    set("content", value);
  }

  public String getType() {
    return getStr("type");
  }

  public void setType(String value) {
    set("type", value);
  }

  public String getRid() {
    return getStr("rid");
  }

  public void setRid(String value) {
    set("rid", value);
  }

  public int getTrackIndex() {
    return getInt("trackIndex");
  }

  public void setTrackIndex(int value) {
    set("trackIndex", value);
  }

  public int getClipIndex() {
    return getInt("clipIndex");
  }

  public void setClipIndex(int value) {
    set("clipIndex", value);
  }

  public boolean getIsLoop() {
    return getBool("isLoop");
  }

  public void setIsLoop(boolean value) {
    set("isLoop", value);
  }

  public boolean getIsMute() {
    return getBool("isMute");
  }

  public void setIsMute(boolean value) {
    set("isMute", value);
  }
}
