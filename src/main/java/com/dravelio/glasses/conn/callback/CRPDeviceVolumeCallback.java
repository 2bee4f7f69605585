/*
 * Single-method listener that receives the device volume as an int and can be written as a lambda.
 */
package com.dravelio.glasses.conn.callback;

/**
 * @description 音量回调
 */
public interface CRPDeviceVolumeCallback {
    void onDeviceVolume(int volume);
}
