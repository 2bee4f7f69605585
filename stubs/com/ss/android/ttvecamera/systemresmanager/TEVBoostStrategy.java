// Stand-in for the camera SDK's vendor CPU-boost strategy (the vendor boost service is not rebuilt): it keeps whether
// a boost is on and until when; no CPU is boosted.
package com.ss.android.ttvecamera.systemresmanager;

import android.content.Context;
import android.os.SystemClock;

public class TEVBoostStrategy {
  private boolean initialized;
  private long boostedUntil;

  void init(Context context) { initialized = context != null; }

  void apply(TESystemResManager.Action action) {
    if (!initialized) return;
    boostedUntil = action.type == TESystemResManager.ActionType.BOOST_CPU
        ? SystemClock.uptimeMillis() + action.timeoutMs : 0;
  }
}
