// Stands in for the VE SDK's second duet proxy (duet player not rebuilt): its output size is the one it was given.
package com.ss.android.vesdk.proxy;

import com.ss.android.vesdk.TERecorder;
import com.ss.android.vesdk.VEDuetSettings;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.runtime.VERecorderResManager;

public class TEDuetV2Proxy extends TEDuetProxy {
  private final VESize outputSize;

  public TEDuetV2Proxy(TERecorder recorder, VEDuetSettings duetSettings, VERecorderResManager resManager, VESize videoRes) {
    outputSize = videoRes;
  }

  public VESize getOutputSize() {
    return outputSize;
  }
}
