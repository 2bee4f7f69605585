// Stands in for the VE SDK's duet proxy (duet player not rebuilt): no track plays, so both track indexes stay -1.
package com.ss.android.vesdk.proxy;

public class TEDuetProxy implements TEFuncProxy {
  public int vTrack = -1;
  public int aTrack = -1;

  public void changeVideo(String videoPath, String audioPath) {
  }

  public void setDuetVideoCompleteCallback(Runnable callback) {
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
