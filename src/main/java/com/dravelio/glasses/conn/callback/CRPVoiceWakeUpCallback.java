/*
 * Single-method listener told whether voice wake-up is enabled on the device.
 */
package com.dravelio.glasses.conn.callback;

/**
 *
 * @description 语音唤醒状态回调接口。
 */

public interface CRPVoiceWakeUpCallback {
    void onVoiceWakeUpState(boolean enabled);
}
