// Stand-in for the VE SDK's per-export encoder choice (the encoder is not rebuilt).
package com.ss.android.vesdk.settings;

public class VEVideoCompileEncodeSettings {
  public boolean useHWEncoder;
  public boolean enableHwBufferEncode;
  public boolean isSupportHWEncoder;
  public VEVideoHWEncodeSettings mHWEncodeSetting = new VEVideoHWEncodeSettings();
  public VEVideoSWEncodeSettings mSWEncodeSetting = new VEVideoSWEncodeSettings();
}
