// Stands in for the VE SDK's video controller of a recorder with no background video: every call does nothing.
package com.ss.android.vesdk;

import com.ss.android.medialib.presenter.ITEVideoController;

public class VEEmptyVideoController implements ITEVideoController {
  @Override
  public void start() {
  }

  @Override
  public void pause() {
  }

  @Override
  public void seek(long position) {
  }

  @Override
  public void restart() {
  }
}
