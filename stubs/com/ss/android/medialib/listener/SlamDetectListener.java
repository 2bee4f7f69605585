// Stand-in for the media library's SLAM-detect listener type.
package com.ss.android.medialib.listener;

public interface SlamDetectListener {
  void onSlam(boolean detected);
}
