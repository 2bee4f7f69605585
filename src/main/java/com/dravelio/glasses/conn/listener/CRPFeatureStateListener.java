/*
 * Receives a RunningStatus message, a set of feature flags.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.RunningStatus;

public interface CRPFeatureStateListener {
    void onFeatureStateChanged(RunningStatus runningStatus);
}
