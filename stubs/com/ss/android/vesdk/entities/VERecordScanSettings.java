// Stands in for the VE SDK's record scan settings: the scan frame size and whether the scan runs off-thread.
package com.ss.android.vesdk.entities;

import com.ss.android.vesdk.VESize;

public class VERecordScanSettings {
  private VESize scanSize = new VESize(0, 0);
  private boolean scanAsync;

  public VESize getScanSize() {
    return scanSize;
  }

  public boolean isScanAsync() {
    return scanAsync;
  }
}
