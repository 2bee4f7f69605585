// Stands in for the VE SDK's audio capture settings: what the builder sets, read back by recorder and capture.
package com.ss.android.vesdk;

public class VEAudioCaptureSettings {
  private int sampleRate = 44100;
  private int channel = 1;
  private int dataStore;
  private boolean lowLatency;
  private boolean sysKaraoke;

  public int getSampleRate() {
    return sampleRate;
  }

  public int getChannel() {
    return channel;
  }

  public int getDataStore() {
    return dataStore;
  }

  public boolean isLowLatency() {
    return lowLatency;
  }

  public boolean isSysKaraoke() {
    return sysKaraoke;
  }

  public static class Builder {
    private final VEAudioCaptureSettings settings = new VEAudioCaptureSettings();

    public Builder setAudioDataStore(int dataStore) {
      settings.dataStore = dataStore;
      return this;
    }

    public Builder setAudioCaptureLowLatency(boolean lowLatency) {
      settings.lowLatency = lowLatency;
      return this;
    }

    public Builder enableSysKaraoke(boolean enable) {
      settings.sysKaraoke = enable;
      return this;
    }

    public VEAudioCaptureSettings build() {
      return settings;
    }
  }
}
