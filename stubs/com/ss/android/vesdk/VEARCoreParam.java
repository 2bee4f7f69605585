// Stands in for the VE SDK's ARCore parameters handed to the effect engine.
package com.ss.android.vesdk;

public class VEARCoreParam {
  private boolean enableARCore;

  public void setEnableARCore(boolean enable) {
    enableARCore = enable;
  }
}
