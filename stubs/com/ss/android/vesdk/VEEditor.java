// Stand-in for the VE SDK's editor engine (a native renderer, not rebuilt): it keeps the engine-wide switches the
// app sets before any editor is made.
package com.ss.android.vesdk;

import java.util.concurrent.ConcurrentHashMap;

public class VEEditor {
  private static final ConcurrentHashMap<String, Object> options = new ConcurrentHashMap<>();

  /** Refresh modes handed to the player's refreshCurrentFrame; the stand-in player redraws the same way for each. */
  public enum SEEK_MODE {
    EDITOR_REFRESH_MODE_FOECE(1);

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
}
