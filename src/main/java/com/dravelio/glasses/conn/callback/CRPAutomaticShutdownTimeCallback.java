/*
 * Reports the device's automatic shutdown time; onUnsupported defaults to a no-op.
 */
package com.dravelio.glasses.conn.callback;

/**
 * @description 自动关机时间回调
 */

public interface CRPAutomaticShutdownTimeCallback {

    void onAutomaticShutdownTime(int time);

    default void onUnsupported() {

    }

}
