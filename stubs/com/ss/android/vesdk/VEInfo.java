// Stand-in for the VE SDK's info codes (the engine that posts them is not rebuilt): distinct values, one per code
// the app and the recorder compare against.
package com.ss.android.vesdk;

public final class VEInfo {
  private VEInfo() {
  }

  public static final int INFO_TITAN_START_RECORD_FIRST_FRAME = 2000;
  public static final int TET_CAMERA_PREVIEW = 2001;
  public static final int TE_INFO_CAMERA_OPEN_PREVIEW_FIRST_N_FRAME_INTERVALS_AVERAGE = 2002;
  public static final int TE_INFO_CHANGE_SURFACE = 2003;
  public static final int TE_INFO_CLEAR_ALL_FRAG_DONE_NOTIFY = 2004;
  public static final int TE_INFO_COUNT_OF_LAST_FRAG_FRAMES = 2005;
  public static final int TE_INFO_DELETE_LAST_FRAG_DONE_NOTIFY = 2006;
  public static final int TE_INFO_DUET_DST_SIZE = 2007;
  public static final int TE_INFO_EFFECT_INIT = 2008;
  public static final int TE_INFO_MULTIPLE_TRACK_EOF = 2009;
  public static final int TE_INFO_PREVIEW_DISPLAY_CHANGED = 2010;
  public static final int TE_INFO_PREVIEW_FIRST_FAKE_FRAME = 2011;
  public static final int TE_INFO_PREVIEW_FIRST_FRAME_SCREEN = 2012;
  public static final int TE_INFO_PREVIEW_FIRST_N_FRAME_INTERVALS_AVERAGE = 2013;
  public static final int TE_INFO_PREVIEW_FRAME_SCREEN = 2014;
  public static final int TE_INFO_PREVIEW_RENDER_FPS = 2015;
  public static final int TE_INFO_PREVIEW_SUB_RENDER_FPS = 2016;
  public static final int TE_INFO_RECORD_AUDIO_CAPTURE_INIT = 2017;
  public static final int TE_INFO_RECORD_FIRST_N_FRAME_INTERVALS_AVERAGE = 2018;
  public static final int TE_INFO_RECORD_NEED_MIC = 2019;
  public static final int TE_INFO_RECORD_REACH_MAX_DURATION = 2020;
  public static final int TE_INFO_RECORD_RECORDING_BGM_TIMESTAMP = 2021;
  public static final int TE_INFO_RECORD_RENDER_BLUR_END = 2022;
  public static final int TE_INFO_RECORD_RENDER_FPS = 2023;
  public static final int TE_INFO_RECORD_WRITE_FPS = 2024;
  public static final int TE_INFO_TRACK_PLAY_EOF = 2025;
  public static final int TE_INFO_TRACK_PLAY_PAUSED = 2026;
  public static final int TE_MSG_AUDIO_BACKEND_DESTROY = 2027;
  public static final int TE_MSG_AUDIO_BACKEND_READY = 2028;
  public static final int TE_MSG_AUDIO_GLITCH_HAPPEN = 2029;
  public static final int TE_MSG_AUDIO_GLITCH_INFO = 2030;
  public static final int TE_MSG_EFFECT_EXPORT_RES_DONE = 2031;
  public static final int TE_MSG_MEDIA_ENGINE_RELEASE_GPU_RESOURCE = 2032;
  public static final int TE_MSG_RECORD_ENOUGH_VIDEO_FRAME = 2033;
  public static final int TE_RECORD_INFO_ENGINE_INIT = 2034;
  public static final int TE_RECORD_INFO_ENGINE_PAUSE_RENDER = 2035;
  public static final int TE_RECORD_INFO_ENGINE_START = 2036;
  public static final int TE_RECORD_INFO_ENGINE_START_RENDER = 2037;
  public static final int TE_RECORD_INFO_ENGINE_STOP = 2038;
  public static final int TE_RECORD_INFO_MIC_AUDIO_DELAY = 2039;
  public static final int TE_RECORD_INFO_MIC_AUDIO_DELAY_RET = 2040;
  public static final int TE_RECORD_INFO_NO_SPACE_LEFT_ON_DEVICE = 2041;
  public static final int TE_RECORD_INFO_PERFORMANCE_DYNAMIC_CONTROL = 2042;
  public static final int TE_RECORD_INFO_PREPLAY_STOPPED = 2043;
  public static final int TE_RECORD_INFO_RECORDING_AUDIO_PLAY_BACK_TIMESTAMP = 2044;
  public static final int TE_RECORD_INFO_RECORDING_CLIP_TIMESTAMP = 2045;
  public static final int TE_RECORD_INFO_RECORDING_TIMESTAMP = 2046;
  public static final int TE_RECORD_INFO_RECORD_STOPPED = 2047;
  public static final int TE_RECORD_INFO_START_RECORD = 2048;
  public static final int TE_RECORD_INFO_VIDEO_HW_ENCODER_INIT = 2049;
  public static final int TE_RECORD_INFO_VIDEO_SW_ENCODER_INIT = 2050;
}
