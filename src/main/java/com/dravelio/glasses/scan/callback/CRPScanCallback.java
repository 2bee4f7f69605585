/*
 * Receives scan results as single devices through onScanning and as a list through onScanComplete.
 */
package com.dravelio.glasses.scan.callback;

import com.dravelio.glasses.scan.bean.CRPScanDevice;

import java.util.List;

public interface CRPScanCallback {
    void onScanComplete(List<CRPScanDevice> deviceList);

    void onScanning(CRPScanDevice scanDevice);
}
