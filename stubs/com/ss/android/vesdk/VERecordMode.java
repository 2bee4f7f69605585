// Stand-in for the VE SDK's recorder modes (the engine is not rebuilt).
package com.ss.android.vesdk;

public enum VERecordMode {
  DEFAULT, DUET, REACTION, CUSTOM_VIDEO_BG, CUSTOM_VIDEO_BG_GIF, KARAOKE, KARAOKE_PURE_AUDIO, DUET_KARAOKE, AUDIO
}
