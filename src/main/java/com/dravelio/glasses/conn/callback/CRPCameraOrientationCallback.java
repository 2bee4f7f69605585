/*
 * Receives the camera orientation as a flag, true when vertical.
 */
package com.dravelio.glasses.conn.callback;

public interface CRPCameraOrientationCallback {
    void onCameraOrientation(boolean vertical);
}
