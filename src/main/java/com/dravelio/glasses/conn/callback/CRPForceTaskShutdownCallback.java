/*
 * Receives an integer state through onForceTaskShutdown, its only method.
 */
package com.dravelio.glasses.conn.callback;

public interface CRPForceTaskShutdownCallback {
    void onForceTaskShutdown(int state);
}
