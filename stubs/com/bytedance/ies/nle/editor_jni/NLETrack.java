// Stand-in for the NLE SDK's wrapper of its native track, a layer of slots (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLETrack extends NLETimeSpaceNode {
  public NLETrack(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLETrack() {
    this(alloc("NLETrack"), true);
  }

  public static long getCPtr(NLETrack obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLETrack dynamicCast(NLENode node) {
    long p = castPointer(node, NLETrack.class);
    return p == 0 ? null : new NLETrack(p, true);
  }

  public boolean getMainTrack() {
    return getBool("mainTrack");
  }

  public void setMainTrack(boolean value) {
    set("mainTrack", value);
  }

  public boolean getEnable() {
    return getBool("enable");
  }

  public void setEnable(boolean value) {
    set("enable", value);
  }

  public NLETrackType getExtraTrackType() {
    return NLETrackType.swigToEnum(getInt("extraTrackType"));
  }

  public void setExtraTrackType(NLETrackType value) {
    set("extraTrackType", value.swigValue());
  }

  public float getVolume() {
    return getFloat("volume");
  }

  public void setVolume(float value) {
    set("volume", value);
  }

  public VecNLETrackSlotSPtr getSlots() {
    return new VecNLETrackSlotSPtr(nodes("slots"), true);
  }

  public void addSlot(NLETrackSlot value) {
    addNode("slots", value);
  }

  public boolean removeSlot(NLETrackSlot value) {
    return removeNode("slots", value);
  }

  public void clearSlot() {
    clearNodes("slots");
  }

  public VecNLETrackSlotSPtr getKeyframeSlots() {
    return new VecNLETrackSlotSPtr(nodes("keyframeSlots"), true);
  }

  public void addKeyframeSlot(NLETrackSlot value) {
    addNode("keyframeSlots", value);
  }

  public boolean removeKeyframeSlot(NLETrackSlot value) {
    return removeNode("keyframeSlots", value);
  }

  public void clearKeyframeSlot() {
    clearNodes("keyframeSlots");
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

  /** The track's own effects, each a slot with its time range and layer. */
  public VecNLETrackSlotSPtr getVideoEffects() {
    return new VecNLETrackSlotSPtr(nodes("videoEffects"), true);
  }

  public void addVideoEffect(NLETrackSlot value) {
    addNode("videoEffects", value);
  }

  public boolean removeVideoEffect(NLETrackSlot value) {
    return removeNode("videoEffects", value);
  }

  public void clearVideoEffect() {
    clearNodes("videoEffects");
  }

  public VecNLETrackSlotSPtr getSortedSlots() {
    java.util.List<NLETrackSlot> l = new java.util.ArrayList<>(getSlots());
    l.sort(java.util.Comparator.comparingLong(NLETrackSlot::getStartTime));
    return new VecNLETrackSlotSPtr(l);
  }

  public VecNLETrackSlotSPtr copySortedSlots() {
    return getSortedSlots();
  }

  public VecNLETrackSlotSPtr copySortedSlots(boolean withKeyframes) {
    return getSortedSlots();
  }

  public boolean isMainTrack() {
    return getMainTrack();
  }

  /** Cuts the slot playing at time in two there; null when no slot plays then. */
  public PairSlotSlot splitGetBackSlotPair(long time) {
    NLETrackSlot slot = getSlotByTime(time);
    return slot == null ? null : splitInSpecificSlot(time, slot);
  }

  /**
   * Cuts slot at time: it keeps what plays before, a copy with a new id takes what plays after and is added to the
   * track. A clipped media segment's clip is cut at the same point of its media.
   */
  public PairSlotSlot splitInSpecificSlot(long time, NLETrackSlot slot) {
    if (time <= slot.getStartTime() || time >= slot.getEndTime()) return null;
    NLETrackSlot back = wrap(jnistub.NativeHeap.copy(getCPtr(slot)), NLETrackSlot.class);
    NLESegmentAudio front = NLESegmentAudio.dynamicCast(slot.getMainSegment());
    if (front != null) {
      long cut = front.getTimeClipStart() + (long) ((time - slot.getStartTime()) * front.getAbsSpeed());
      front.setTimeClipEnd(cut);
      NLESegmentAudio.dynamicCast(back.getMainSegment()).setTimeClipStart(cut);
    }
    slot.setEndTime(time);
    back.setStartTime(time);
    addSlot(back);
    return new PairSlotSlot(slot, back);
  }

  /**
   * Puts the slots in time order; the main track's slots then play end to end from the start, with no gap (a slot
   * whose end transition overlaps lets the next one start that much earlier).
   */
  public void timeSort() {
    java.util.List<NLETrackSlot> l = new java.util.ArrayList<>(getSortedSlots());
    clearSlot();
    long time = 0;
    for (NLETrackSlot s : l) {
      if (getMainTrack()) {
        long length = s.getEndTime() - s.getStartTime();
        s.setStartTime(time);
        s.setEndTime(time += length);
        NLESegmentTransition t = s.getEndTransition();
        if (t != null && t.getOverlap()) time -= t.getTransitionDuration();
      }
      addSlot(s);
    }
  }

  /** Puts slot at index among the time-sorted slots, which then play end to end from where the first one began. */
  public void addSlotAtIndex(NLETrackSlot slot, int index) {
    java.util.List<NLETrackSlot> l = new java.util.ArrayList<>(getSortedSlots());
    long time = l.isEmpty() ? slot.getStartTime() : l.get(0).getStartTime();
    l.add(Math.min(index, l.size()), slot);
    clearSlot();
    for (NLETrackSlot s : l) {
      long length = s.getEndTime() - s.getStartTime();
      s.setStartTime(time);
      s.setEndTime(time + length);
      time += length;
      addSlot(s);
    }
  }

  public int getSlotIndex(NLETrackSlot slot) {
    return getSortedSlots().indexOf(slot);
  }

  public NLETrackSlot getSlotByTime(long time) {
    for (NLETrackSlot s : getSortedSlots()) {
      if (time >= s.getStartTime() && time < s.getEndTime()) return s;
    }
    return null;
  }

  /** The end of the last slot. */
  public long getMaxEnd() {
    long max = 0;
    for (NLETrackSlot s : getSlots()) max = Math.max(max, s.getEndTime());
    return max;
  }

  @Override
  public long getDuration() {
    return getMaxEnd();
  }

  /** The kind of resource the track holds: its first slot's main segment type, NONE with no segment. */
  public NLEResType getResourceType() {
    for (NLETrackSlot s : getSortedSlots()) {
      if (s.getMainSegment() != null) return s.getMainSegment().getType();
    }
    return NLEResType.NONE;
  }

  /** The extra type when one is set, else the kind of the slots' segments. */
  public NLETrackType getTrackType() {
    NLETrackType extra = getExtraTrackType();
    if (extra != NLETrackType.NONE) return extra;
    for (NLETrackSlot s : getSlots()) {
      NLESegment seg = s.getMainSegment();
      if (NLESegmentVideo.dynamicCast(seg) != null) return NLETrackType.VIDEO;
      if (NLESegmentAudio.dynamicCast(seg) != null) return NLETrackType.AUDIO;
      if (NLESegmentSticker.dynamicCast(seg) != null) return NLETrackType.STICKER;
      if (NLESegmentEffect.dynamicCast(seg) != null) return NLETrackType.EFFECT;
      if (NLESegmentFilter.dynamicCast(seg) != null) return NLETrackType.FILTER;
    }
    return NLETrackType.NONE;
  }

  public void setTrackType(NLETrackType value) {
    setExtraTrackType(value);
  }
}
