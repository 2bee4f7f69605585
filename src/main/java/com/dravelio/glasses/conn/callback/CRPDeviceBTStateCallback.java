/*
 * Receives a NewBtState message through its single method, onDeviceBTState.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.NewBtState;

public interface CRPDeviceBTStateCallback {
    void onDeviceBTState(NewBtState newBtState);
}
