// Stands in for the VE SDK's scan control of a recorder.
package com.ss.android.vesdk;

import com.ss.android.vesdk.listener.VEScanListener;

public interface IVERecordScanControl {
  void setScanListener(VEScanListener listener);
}
