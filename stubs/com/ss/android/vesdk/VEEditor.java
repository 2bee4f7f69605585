// Stand-in for the VE SDK's editor engine (a native renderer, not rebuilt): it keeps the engine-wide switches the
// app sets before any editor is made, keeps the keyframe JSON set per filter, and names the
// player's states, ratios and frame flags.
package com.ss.android.vesdk;

import java.util.concurrent.ConcurrentHashMap;

public class VEEditor {
  private static final ConcurrentHashMap<String, Object> options = new ConcurrentHashMap<>();

  /**
   * Seek flags, and refresh modes handed to the player's refreshCurrentFrame; the stand-in player redraws the same way
   * for each.
   */
  public enum SEEK_MODE {
    EDITOR_SEEK_FLAG_LastSeek(0), EDITOR_REFRESH_MODE_FOECE(1), EDITOR_SEEK_FLAG_OnGoing(2),
    EDITOR_SEEK_FLAG_LAST_UpdateInOut(3), EDITOR_SEEK_FLAG_LAST_UpdateIn(4), EDITOR_SEEK_FLAG_LAST_UpdateOut(5);

    public final int value;

    SEEK_MODE(int value) {
      this.value = value;
    }
  }

  public static void setMaxImageBufferCount(int count) {
    options.put("max_image_buffer_count", count);
  }

  public static void setOptConfig(int config) {
    options.put("opt_config", config);
  }

  public static void setEnableEffectTransition(boolean enable) {
    options.put("effect_transition", enable);
  }

  public static void setEnableEffectCanvas(boolean enable) {
    options.put("effect_canvas", enable);
  }

  public static void enableHighSpeed(boolean enable) {
    options.put("high_speed", enable);
  }

  private boolean destroyed;
  private final java.util.Map<Integer, java.util.TreeMap<Integer, String>> keyframes = new java.util.HashMap<>();

  /** Keeps a filter's keyframe JSON at time (ms); 0 on success. */
  public synchronized int setKeyFrameParam(int filterIndex, int clipIndex, int time, String param) {
    keyframes.computeIfAbsent(filterIndex, k -> new java.util.TreeMap<>()).put(time, param);
    return 0;
  }

  /** The filter's keyframe JSON in force at time: the last one set at or before it, or null. */
  public synchronized String getKeyFrameParam(int filterIndex, int time) {
    java.util.TreeMap<Integer, String> times = keyframes.get(filterIndex);
    java.util.Map.Entry<Integer, String> e = times == null ? null : times.floorEntry(time);
    return e == null ? null : e.getValue();
  }

  /** Removes the filter's keyframe at time; 0 when one was there, -1 otherwise. */
  public synchronized int removeKeyFrameParam(int filterIndex, int clipIndex, int time) {
    java.util.TreeMap<Integer, String> times = keyframes.get(filterIndex);
    return times != null && times.remove(time) != null ? 0 : -1;
  }

  /**
   * Asks for the frames at the given times (ms). The stand-in decodes none: the listener gets the end marker (no
   * bytes) at once. Returns the request id, or -1 once destroyed.
   */
  public int getImages(int[] timeStamps, int width, int height, GET_FRAMES_FLAGS flags, VEListener.VEGetImageListener listener) {
    if (destroyed) return -1;
    listener.onGetImageData(null, -1, width, height, 1f);
    return 0;
  }

  public int cancelGetVideoFrames() {
    return 0;
  }

  public void destroy() {
    destroyed = true;
  }

  public enum GET_FRAMES_FLAGS { GET_FRAMES_MODE_NORMAL, GET_FRAMES_MODE_NOEFFECT }

  public enum VEState { ANY, IDLE, PREPARED, STARTED, PAUSED, SEEKING, STOPPED }

  public enum VIDEO_RATIO {
    VIDEO_OUT_RATIO_ORIGINAL, VIDEO_OUT_RATIO_1_1, VIDEO_OUT_RATIO_4_3, VIDEO_OUT_RATIO_3_4, VIDEO_OUT_RATIO_16_9,
    VIDEO_OUT_RATIO_9_16
  }
}
