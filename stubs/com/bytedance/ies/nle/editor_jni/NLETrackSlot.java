// Stand-in for the NLE SDK's wrapper of its native slot, one segment placed on a track (the engine is not rebuilt):
// the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLETrackSlot extends NLETimeSpaceNode {
  public NLETrackSlot(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLETrackSlot() {
    this(alloc("NLETrackSlot"), true);
  }

  public static long getCPtr(NLETrackSlot obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLETrackSlot dynamicCast(NLENode node) {
    long p = castPointer(node, NLETrackSlot.class);
    return p == 0 ? null : new NLETrackSlot(p, true);
  }

  public NLESegment getMainSegment() {
    long p = node("mainSegment");
    return p == 0 ? null : wrap(p, NLESegment.class);
  }

  public void setMainSegment(NLESegment value) {
    setNode("mainSegment", value);
  }

  public NLESegmentTransition getEndTransition() {
    long p = node("endTransition");
    return p == 0 ? null : wrap(p, NLESegmentTransition.class);
  }

  public void setEndTransition(NLESegmentTransition value) {
    setNode("endTransition", value);
  }

  public NLEFilter getAudioFilter() {
    long p = node("audioFilter");
    return p == 0 ? null : wrap(p, NLEFilter.class);
  }

  public void setAudioFilter(NLEFilter value) {
    setNode("audioFilter", value);
  }

  public NLEMask getMask() {
    long p = node("mask");
    return p == 0 ? null : wrap(p, NLEMask.class);
  }

  public void setMask(NLEMask value) {
    setNode("mask", value);
  }

  public NLEVideoAnimation getVideoAnim() {
    long p = node("videoAnim");
    return p == 0 ? null : wrap(p, NLEVideoAnimation.class);
  }

  public void setVideoAnim(NLEVideoAnimation value) {
    setNode("videoAnim", value);
  }

  public NLEAIMatting getAIMatting() {
    long p = node("aIMatting");
    return p == 0 ? null : wrap(p, NLEAIMatting.class);
  }

  public void setAIMatting(NLEAIMatting value) {
    setNode("aIMatting", value);
  }

  public NLEAutoFillFrame getAutoFillFrame() {
    long p = node("autoFillFrame");
    return p == 0 ? null : wrap(p, NLEAutoFillFrame.class);
  }

  public void setAutoFillFrame(NLEAutoFillFrame value) {
    setNode("autoFillFrame", value);
  }

  public float getScale() {
    return getFloat("scale");
  }

  public void setScale(float value) {
    set("scale", value);
  }

  public float getRotation() {
    return getFloat("rotation");
  }

  public void setRotation(float value) {
    set("rotation", value);
  }

  public float getTransformX() {
    return getFloat("transformX");
  }

  public void setTransformX(float value) {
    set("transformX", value);
  }

  public float getTransformY() {
    return getFloat("transformY");
  }

  public void setTransformY(float value) {
    set("transformY", value);
  }

  public float getTransformZ() {
    return getFloat("transformZ");
  }

  public void setTransformZ(float value) {
    set("transformZ", value);
  }

  public boolean getMirror_X() {
    return getBool("mirrorX");
  }

  public void setMirror_X(boolean value) {
    set("mirrorX", value);
  }

  public boolean getMirror_Y() {
    return getBool("mirrorY");
  }

  public void setMirror_Y(boolean value) {
    set("mirrorY", value);
  }

  public VecNLEFilterSPtr getFilters() {
    return new VecNLEFilterSPtr(nodes("filters"), true);
  }

  public void addFilter(NLEFilter value) {
    addNode("filters", value);
  }

  public boolean removeFilter(NLEFilter value) {
    return removeNode("filters", value);
  }

  public void clearFilter() {
    clearNodes("filters");
  }

  public VecNLEVideoEffectSPtr getVideoEffects() {
    return new VecNLEVideoEffectSPtr(nodes("videoEffects"), true);
  }

  public void addVideoEffect(NLEVideoEffect value) {
    addNode("videoEffects", value);
  }

  public boolean removeVideoEffect(NLEVideoEffect value) {
    return removeNode("videoEffects", value);
  }

  public void clearVideoEffect() {
    clearNodes("videoEffects");
  }

  public VecNLEMaskSPtr getMasks() {
    return new VecNLEMaskSPtr(nodes("masks"), true);
  }

  public void addMask(NLEMask value) {
    addNode("masks", value);
  }

  public boolean removeMask(NLEMask value) {
    return removeNode("masks", value);
  }

  public void clearMask() {
    clearNodes("masks");
  }

  public VecNLEChromaChannelSPtr getChromaChannels() {
    return new VecNLEChromaChannelSPtr(nodes("chromaChannels"), true);
  }

  public void addChromaChannel(NLEChromaChannel value) {
    addNode("chromaChannels", value);
  }

  public boolean removeChromaChannel(NLEChromaChannel value) {
    return removeNode("chromaChannels", value);
  }

  public void clearChromaChannel() {
    clearNodes("chromaChannels");
  }

  public VecNLEVideoAnimationSPtr getVideoAnims() {
    return new VecNLEVideoAnimationSPtr(nodes("videoAnims"), true);
  }

  public void addVideoAnim(NLEVideoAnimation value) {
    addNode("videoAnims", value);
  }

  public boolean removeVideoAnim(NLEVideoAnimation value) {
    return removeNode("videoAnims", value);
  }

  public void clearVideoAnim() {
    clearNodes("videoAnims");
  }

  public VecNLETrackSlotSPtr getKeyframes() {
    return new VecNLETrackSlotSPtr(nodes("keyframes"), true);
  }

  public void addKeyframe(NLETrackSlot value) {
    addNode("keyframes", value);
  }

  public boolean removeKeyframe(NLETrackSlot value) {
    return removeNode("keyframes", value);
  }

  public void clearKeyframe() {
    clearNodes("keyframes");
  }

  public float getSpeed() {
    return getFloat("speed", 1f);
  }

  public void setSpeed(float value) {
    set("speed", value);
  }

  public float getAbsSpeed() {
    return getFloat("absSpeed", 1f);
  }

  public void setAbsSpeed(float value) {
    set("absSpeed", value);
  }

  /** Where the slot ends when its segment plays at its speed: start + the segment's length. */
  public long getMeasuredEndTime() {
    NLESegment seg = getMainSegment();
    long d = seg == null ? 0 : seg.getDuration();
    return d > 0 ? getStartTime() + d : getEndTime();
  }

  public VecString getKeyframesUUIDList() {
    VecString ids = new VecString();
    for (NLETrackSlot k : getKeyframes()) ids.add(k.getUUID());
    return ids;
  }
}
