/*
 * Delivers the camera fill-light level; onUnsupported is an optional no-op override.
 */
package com.dravelio.glasses.conn.callback;

/**
 * @description 相机补光灯等级回调接口。
 */

public interface CRPCameraLedLevelCallback {
    void onCameraLedLevel(int level);

    default void onUnsupported() {
    }
}
