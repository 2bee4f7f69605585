// Stand-in for the VE SDK's native licence check (not served). The licence stays in force: no licence file is
// accepted here, so every check refuses.
package com.ss.android.vesdk;

public class VEAuth {
  /** The engine's answer when a licence does not pass. */
  public static final int AUTH_FAILED = -600;

  private VEAuth() {
  }

  public static int init(String licensePath, boolean loadOnline) {
    VELogUtil.e("VEAuth", "licence refused: " + licensePath);
    return AUTH_FAILED;
  }

  public static int checkAudioSamiAuth(byte[] license, int size) {
    return AUTH_FAILED;
  }

  /** Throws, as the engine does for a feature the licence does not cover. */
  public static void auth(int feature) {
    throw new IllegalArgumentException("feature " + feature + " is not licensed");
  }
}
