// Stands in for the VE SDK's background-video controller: each call goes to the proxy that plays the video.
package com.ss.android.vesdk;

import com.ss.android.medialib.presenter.ITEVideoController;

public class VETitanVideoController implements ITEVideoController {
  private final ITEVideoController controller;

  public VETitanVideoController(ITEVideoController controller) {
    this.controller = controller;
  }

  @Override
  public void start() {
    controller.start();
  }

  @Override
  public void pause() {
    controller.pause();
  }

  @Override
  public void seek(long position) {
    controller.seek(position);
  }

  @Override
  public void restart() {
    controller.restart();
  }
}
