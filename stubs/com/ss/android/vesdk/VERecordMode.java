// Stand-in for the VE SDK's recorder modes (the engine is not rebuilt).
package com.ss.android.vesdk;

public enum VERecordMode {
  DEFAULT, DUET, REACTION, CUSTOM_VIDEO_BG
}
