/*
 * Receives whether wear checking is enabled, as a boolean.
 */
package com.dravelio.glasses.conn.callback;

public interface CRPWearCheckCallback {
    void onWearCheckState(boolean enabled);
}
