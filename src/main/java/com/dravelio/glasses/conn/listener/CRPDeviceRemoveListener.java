/*
 * Signalled with no data through onDeviceRemove, its only method.
 */
package com.dravelio.glasses.conn.listener;

public interface CRPDeviceRemoveListener {
    void onDeviceRemove();
}
