// Stands in for the VE SDK's debug settings: whether captured frames are dumped, and where.
package com.ss.android.vesdk;

import java.io.File;

public class VEDebugSettings {
  private boolean needDumpCapture;
  private String capDumpDir;

  public void init() {
    if (needDumpCapture && capDumpDir != null) {
      new File(capDumpDir).mkdirs();
    }
  }

  public boolean isNeedDumpCapture() {
    return needDumpCapture;
  }

  public String getCapDumpDir() {
    return capDumpDir;
  }
}
