// Stand-in for the NLE SDK's wrapper of its native hardware encoder settings (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoHWEncodeSettings extends NLENode {
  public NLEVideoHWEncodeSettings(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoHWEncodeSettings() {
    this(alloc("NLEVideoHWEncodeSettings"), true);
  }

  public static long getCPtr(NLEVideoHWEncodeSettings obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEVideoHWEncodeSettings dynamicCast(NLENode node) {
    long p = castPointer(node, NLEVideoHWEncodeSettings.class);
    return p == 0 ? null : new NLEVideoHWEncodeSettings(p, true);
  }

  public int getMBitrate() {
    return getInt("mBitrate");
  }

  public void setMBitrate(int value) {
    set("mBitrate", value);
  }

  public NLE_ENCODE_PROFILE getMProfile() {
    return NLE_ENCODE_PROFILE.swigToEnum(getInt("mProfile"));
  }

  public void setMProfile(NLE_ENCODE_PROFILE value) {
    set("mProfile", value.swigValue());
  }

  public float getMHp_bitrate_ratio() {
    return getFloat("mHp_bitrate_ratio");
  }

  public void setMHp_bitrate_ratio(float value) {
    set("mHp_bitrate_ratio", value);
  }

  public float getMFullHd_bitrate_ratio() {
    return getFloat("mFullHd_bitrate_ratio");
  }

  public void setMFullHd_bitrate_ratio(float value) {
    set("mFullHd_bitrate_ratio", value);
  }

  public float getMSd_bitrate_ratio() {
    return getFloat("mSd_bitrate_ratio");
  }

  public void setMSd_bitrate_ratio(float value) {
    set("mSd_bitrate_ratio", value);
  }

  public float getMH_fps_bitrate_ratio() {
    return getFloat("mH_fps_bitrate_ratio");
  }

  public void setMH_fps_bitrate_ratio(float value) {
    set("mH_fps_bitrate_ratio", value);
  }

  public float getTransition_bitrate_ratio() {
    return getFloat("transition_bitrate_ratio");
  }

  public void setTransition_bitrate_ratio(float value) {
    set("transition_bitrate_ratio", value);
  }

  public float getM2K_bitrate_ratio() {
    return getFloat("m2K_bitrate_ratio");
  }

  public void setM2K_bitrate_ratio(float value) {
    set("m2K_bitrate_ratio", value);
  }

  public float getM4K_bitrate_ratio() {
    return getFloat("m4K_bitrate_ratio");
  }

  public void setM4K_bitrate_ratio(float value) {
    set("m4K_bitrate_ratio", value);
  }

  public int getMGop() {
    return getInt("mGop");
  }

  public void setMGop(int value) {
    set("mGop", value);
  }

  public int getMCodecType() {
    return getInt("mCodecType");
  }

  public void setMCodecType(int value) {
    set("mCodecType", value);
  }
}
