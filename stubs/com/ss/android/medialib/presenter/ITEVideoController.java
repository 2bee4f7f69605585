// Stand-in for the media library's background-video controller type: play, pause, seek and restart of the video.
package com.ss.android.medialib.presenter;

public interface ITEVideoController {
  void start();

  void pause();

  void seek(long position);

  void restart();
}
