/*
 * Receives the worn state as a boolean through onWearStateChange.
 */
package com.dravelio.glasses.conn.listener;

public interface CRPWearStateChangeListener {
    void onWearStateChange(boolean worn);
}
