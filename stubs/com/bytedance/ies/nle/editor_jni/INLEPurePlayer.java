// Stand-in for the NLE SDK's player interface: play, pause, seek and their notifications.
package com.bytedance.ies.nle.editor_jni;

import android.view.SurfaceView;

public interface INLEPurePlayer {
  interface INLEPurePlayerInfoListener {
    void onPlayTime(int source, long timeStamp);

    void onPlayEnd();

    void onPlayerPause();

    void onFirstFrameRender();

    void onPrepared();
  }

  int prepare();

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
}
