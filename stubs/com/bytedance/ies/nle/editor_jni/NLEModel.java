// Stand-in for the NLE SDK's wrapper of its native editing model: tracks of slots over a canvas (the engine is not
// rebuilt): the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEModel extends NLETimeSpaceNode {
  public NLEModel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEModel() {
    this(alloc("NLEModel"), true);
  }

  public static long getCPtr(NLEModel obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEModel dynamicCast(NLENode node) {
    long p = castPointer(node, NLEModel.class);
    return p == 0 ? null : new NLEModel(p, true);
  }

  public float getCanvasRatio() {
    return getFloat("canvasRatio");
  }

  public void setCanvasRatio(float value) {
    set("canvasRatio", value);
  }

  public NLEVideoFrameModel getCover() {
    long p = node("cover");
    return p == 0 ? null : wrap(p, NLEVideoFrameModel.class);
  }

  public void setCover(NLEVideoFrameModel value) {
    setNode("cover", value);
  }

  public VecNLETrackSPtr getTracks() {
    return new VecNLETrackSPtr(nodes("tracks"), true);
  }

  public void addTrack(NLETrack value) {
    addNode("tracks", value);
  }

  public boolean removeTrack(NLETrack value) {
    return removeNode("tracks", value);
  }

  public void clearTrack() {
    clearNodes("tracks");
  }

  /** The track flagged as main, or null when the model has none yet. */
  public NLETrack getMainTrack() {
    for (NLETrack t : getTracks()) {
      if (t.getMainTrack()) return t;
    }
    return null;
  }

  public VecNLETrackSPtr getSortedTracks() {
    java.util.List<NLETrack> l = new java.util.ArrayList<>(getTracks());
    l.sort(java.util.Comparator.comparingInt(NLETrack::getLayer));
    return new VecNLETrackSPtr(l);
  }

  /** The end of the last slot on any track. */
  @Override
  public long getDuration() {
    long max = 0;
    for (NLETrack t : getTracks()) max = Math.max(max, t.getMaxEnd());
    return max;
  }

  public NLETrack getTrackBySlot(NLETrackSlot slot) {
    for (NLETrack t : getTracks()) {
      if (t.getSlotIndex(slot) >= 0) return t;
    }
    return null;
  }

  /** Every resource node the model's tracks reach. */
  public VecNLEResourceNodeSPtr getAllResources() {
    return new VecNLEResourceNodeSPtr(resources(this));
  }

  /** The model as the engine's JSON (the form NLEEditor.store writes). */
  public String toJsonString() {
    return jnistub.NativeHeap.toJson(getCPtr(this));
  }

  public NLEModel deepClone() {
    return new NLEModel(jnistub.NativeHeap.copy(getCPtr(this)), true);
  }

  public String getAlignMode() {
    return getStr("alignMode");
  }

  public void setAlignMode(String value) {
    set("alignMode", value);
  }
}
