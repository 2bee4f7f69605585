// Stand-in for the NLE SDK's player interface: play, pause, seek and their notifications.
package com.bytedance.ies.nle.editor_jni;

import android.view.SurfaceView;

public interface INLEPurePlayer {
  interface INLEPurePlayerInfoListener {
    default void onPlayTime(int source, long timeStamp) {
    }

    default void onPlayEnd() {
    }

    default void onPlayerPause() {
    }

    default void onFirstFrameRender() {
    }

    default void onPrepared() {
    }
  }

  int prepare();

  /** Prepares the player ahead of playing it. */
  int preload();

  long getDuration();

  int play();

  int pause();

  int stop();

  int seekTime(long time);

  int seekTime(long time, NLESeekFlag flag);

  int refreshCurrentFrame();

  int refreshCurrentFrame(int mode);

  void bindSurfaceView(SurfaceView surfaceView);

  void unbindSurfaceView();

  void recycleEngine();

  void destroy();

  void addPlayerInfoListener(INLEPurePlayerInfoListener listener);

  void removePlayerInfoListener(INLEPurePlayerInfoListener listener);

  void clearPlayerInfoListener();
}
