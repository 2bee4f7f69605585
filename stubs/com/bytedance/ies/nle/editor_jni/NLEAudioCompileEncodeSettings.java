// Stand-in for the NLE SDK's wrapper of its native audio encode settings (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEAudioCompileEncodeSettings extends NLENode {
  public NLEAudioCompileEncodeSettings(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEAudioCompileEncodeSettings() {
    this(alloc("NLEAudioCompileEncodeSettings"), true);
  }

  public static long getCPtr(NLEAudioCompileEncodeSettings obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEAudioCompileEncodeSettings dynamicCast(NLENode node) {
    long p = castPointer(node, NLEAudioCompileEncodeSettings.class);
    return p == 0 ? null : new NLEAudioCompileEncodeSettings(p, true);
  }

  public int getSampleRate() {
    return getInt("sampleRate");
  }

  public void setSampleRate(int value) {
    set("sampleRate", value);
  }

  public int getChannels() {
    return getInt("channels");
  }

  public void setChannels(int value) {
    set("channels", value);
  }

  public int getBps() {
    return getInt("bps");
  }

  public void setBps(int value) {
    set("bps", value);
  }
}
