package com.dravelio.glasses.conn.listener;

/**
 * @description 连接状态监听. The states are BluetoothProfile's: 0 disconnected, 1 connecting,
 * 2 connected (ready for commands).
 */
public interface CRPBleConnectionStateListener {
    void onConnectionStateChange(int state);
}
