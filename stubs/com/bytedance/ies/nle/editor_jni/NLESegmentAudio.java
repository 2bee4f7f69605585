// Stand-in for the NLE SDK's wrapper of its native audio segment: a clip of a media file (the engine is not rebuilt):
// the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

/**
 * Keeps an audio clip's bounds, fades, volume, flags and speed as keyed fields in
 * jnistub.NativeHeap; getAVFile and setAVFile share the "resource" key with getResource, and
 * getSpeed and setSpeed alias the absolute speed, which reads 1 while unset.
 */
public class NLESegmentAudio extends NLESegment {
  public NLESegmentAudio(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentAudio() {
    this(alloc("NLESegmentAudio"), true);
  }

  public static long getCPtr(NLESegmentAudio obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegmentAudio dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegmentAudio.class);
    return p == 0 ? null : new NLESegmentAudio(p, true);
  }

  public long getTimeClipStart() {
    return getLong("timeClipStart");
  }

  public void setTimeClipStart(long value) {
    set("timeClipStart", value);
  }

  public long getTimeClipEnd() {
    return getLong("timeClipEnd");
  }

  public void setTimeClipEnd(long value) {
    set("timeClipEnd", value);
  }

  public long getFadeInLength() {
    return getLong("fadeInLength");
  }

  public void setFadeInLength(long value) {
    set("fadeInLength", value);
  }

  public long getFadeOutLength() {
    return getLong("fadeOutLength");
  }

  public void setFadeOutLength(long value) {
    set("fadeOutLength", value);
  }

  public float getVolume() {
    return getFloat("volume");
  }

  public void setVolume(float value) {
    set("volume", value);
  }

  public boolean getKeepTone() {
    return getBool("keepTone");
  }

  public void setKeepTone(boolean value) {
    set("keepTone", value);
  }

  public boolean getReverse() {
    return getBool("reverse");
  }

  public void setReverse(boolean value) {
    set("reverse", value);
  }

  public int getRepeatCount() {
    return getInt("repeatCount");
  }

  public void setRepeatCount(int value) {
    set("repeatCount", value);
  }

  public NLEResourceAV getAVFile() {
    long p = node("resource");
    return p == 0 ? null : wrap(p, NLEResourceAV.class);
  }

  public void setAVFile(NLEResourceAV value) {
    setNode("resource", value);
  }

  public float getAbsSpeed() {
    return getFloat("absSpeed", 1f);
  }

  public void setAbsSpeed(float value) {
    set("absSpeed", value);
  }

  public float getSpeed() {
    return getAbsSpeed();
  }

  public void setSpeed(float value) {
    setAbsSpeed(value);
  }

  public boolean isKeepTone() {
    return getKeepTone();
  }

  /** The mean speed of a speed curve; 1 without one. */
  public double getCurveAveSpeed() {
    return get("curveSpeedPoints") == null ? 1.0 : getDouble("curveAveSpeed");
  }

  public void clearCurveSpeedPoint() {
    set("curveSpeedPoints", null);
  }

  public void clearSegCurveSpeedPoint() {
    set("segCurveSpeedPoints", null);
  }

  public boolean hasTimeClipStart() {
    return get("timeClipStart") != null;
  }

  public boolean hasTimeClipEnd() {
    return get("timeClipEnd") != null;
  }

  /** The clip's length at its speed. */
  @Override
  public long getDuration() {
    // A clip from 1000000 to 4000000 at speed 2 gives 1500000.
    return (long) ((getTimeClipEnd() - getTimeClipStart()) / getAbsSpeed());
  }
}
