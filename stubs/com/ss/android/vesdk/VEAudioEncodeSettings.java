// Stand-in for the VE SDK's audio encode settings (the encoder is not rebuilt): AAC at the given rate.
package com.ss.android.vesdk;

public class VEAudioEncodeSettings {
  private int sampleRate = 44100;
  private int channelCount = 2;
  private int bps = 128000;

  public int getSampleRate() { return sampleRate; }
  public int getChannelCount() { return channelCount; }
  public int getBps() { return bps; }

  public static class Builder {
    private final VEAudioEncodeSettings settings = new VEAudioEncodeSettings();

    public Builder setSampleRate(int rate) { settings.sampleRate = rate; return this; }
    public Builder setChannelCount(int count) { settings.channelCount = count; return this; }
    public Builder setBps(int bps) { settings.bps = bps; return this; }
    public VEAudioEncodeSettings Build() { return settings; }
  }
}
