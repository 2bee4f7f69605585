/*
 * Receives a StorageInfo message through its one method.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.StorageInfo;

public interface CRPDeviceStorageInfoCallback {
    void onDeviceStorageInfoState(StorageInfo storageInfo);
}
