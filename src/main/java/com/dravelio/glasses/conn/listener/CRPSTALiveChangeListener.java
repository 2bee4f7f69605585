/*
 * Receives a StaLiveState message through onLiveStateChanged.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.StaLiveState;

public interface CRPSTALiveChangeListener {
    void onLiveStateChanged(StaLiveState staLiveState);
}
