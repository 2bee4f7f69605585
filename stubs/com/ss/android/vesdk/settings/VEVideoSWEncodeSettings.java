// Stand-in for the VE SDK's software encoder settings (the encoder is not rebuilt); mBitrateMode, mPreset and
// mProfile are ordinals of ENCODE_BITRATE_MODE, VEVideoEncodePreset and VEVideoEncodeProfile.
package com.ss.android.vesdk.settings;

public class VEVideoSWEncodeSettings {
  public int mCrf;
  public int mQPOffset;
  public int mBps;
  public int mBitrateMode;
  public int mPreset;
  public int mProfile;
}
