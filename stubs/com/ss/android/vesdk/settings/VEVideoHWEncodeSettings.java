// Stand-in for the VE SDK's hardware encoder settings (the encoder is not rebuilt); mProfile is a
// VEVideoEncodeProfile ordinal.
package com.ss.android.vesdk.settings;

public class VEVideoHWEncodeSettings {
  public int mBitrate;
  public int mProfile;
  public double mHp_bitrate_ratio = 1;
  public double mFullHd_bitrate_ratio = 1;
  public double mSd_bitrate_ratio = 1;
  public double mH_fps_bitrate_ratio = 1;
  public double transition_bitrate_ratio = 1;
  public double m2K_bitrate_ratio = 1;
  public double m4K_bitrate_ratio = 1;
  public int mGop;
  public int mCodecType;
}
