// Stands in for the VE SDK's video-background proxy (player not rebuilt): keeps the background video it is given.
package com.ss.android.vesdk.proxy;

import com.ss.android.vesdk.TERecorder;

public class TEVideoBGProxy implements TEFuncProxy {
  private String videoPath;

  public TEVideoBGProxy(TERecorder recorder, String videoPath, String bgmPath, String draftPath) {
    changeVideo(videoPath, bgmPath, draftPath);
  }

  public void changeVideo(String videoPath, String bgmPath, String draftPath) {
    this.videoPath = videoPath;
  }

  public String getVideoPath() {
    return videoPath;
  }

  public void setRecordBGM(String path, long trimIn, long trimOut, int type, int trackIndex) {
  }

  public void removeRecordBGM(int trackIndex) {
  }

  public void updateSpeed(float speed) {
  }

  @Override
  public void onCreate() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void startRecord(float speed) {
  }

  @Override
  public void stopRecord() {
  }

  @Override
  public void deleteLastFrag() {
  }

  @Override
  public void tryRestore() {
  }
}
