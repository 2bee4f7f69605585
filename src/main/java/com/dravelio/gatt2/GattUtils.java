/*
 * Runs GATT teardown on the main thread: disconnectGatt and closeGatt each post a zero-delay
 * runnable through MainThreadHandler. Before closing, closeGatt clears the device's cached
 * services with BluetoothGatt's hidden refresh method, reached by reflection.
 */
package com.dravelio.gatt2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;

import com.dravelio.glasses.util.BleLog;
import com.dravelio.handler.MainThreadHandler;

import java.lang.reflect.Method;

public class GattUtils {

    private GattUtils() {
    }

    public static void refreshCache(BluetoothGatt gatt) {
        invokeHiddenRefresh(gatt);
    }

    /**
     * The lock covers only the posting; the close itself runs later on the main thread, and a null
     * gatt is skipped there.
     */
    public static synchronized void closeGatt(BluetoothGatt gatt) {
        MainThreadHandler.postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                if (gatt != null) {
                    refreshCache(gatt);
                    gatt.close();
                }
            }
        }, 0);
    }

    public static synchronized void disconnectGatt(final BluetoothGatt gatt) {
        MainThreadHandler.postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                if (gatt != null) {
                    gatt.disconnect();
                }
            }
        }, 0);
    }

    /**
     * getMethod throws rather than returning null when refresh is absent. That and any invoke
     * failure are logged and swallowed, so close still proceeds.
     */
    private static void invokeHiddenRefresh(BluetoothGatt gatt) {
        try {
            Method localMethod = BluetoothGatt.class.getMethod("refresh");
            if (localMethod != null && gatt != null) {
                boolean success = (Boolean) localMethod.invoke(gatt);
                BleLog.i("refreshDeviceCache, is success:  " + success);
            }
        } catch (Exception e) {
            BleLog.i("exception occur while refreshing device: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
