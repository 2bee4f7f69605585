/*
 * Shared singleton that checks a connection's discovered services and starts discovery.
 * discoverServices schedules the platform discovery call on the main thread after 500 ms; when
 * that call fails or gatt is null, the current GattSession is disconnected. The two check methods
 * each build a holder from the service list, cache it for the getters, and disconnect through
 * different paths when the required characteristics are missing.
 */
package com.dravelio.gatt3;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.dravelio.ble2.GattCharacteristicHolder;
import com.dravelio.ble2.GattConnector;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.gatt2.GattSession;
import com.dravelio.handler.MainThreadHandler;

import java.util.List;

public class GattServiceManager {
    private GattCharacteristicHolder serviceGroup;
    private CharacteristicSet characteristicSet;

    /**
     * A null list yields false and a disconnect while leaving any earlier serviceGroup in place.
     */
    public boolean initServiceGroup(List<BluetoothGattService> serviceList){
        boolean isReady = false;
        if (serviceList != null) {
            serviceGroup = new GattCharacteristicHolder(serviceList);
            isReady = serviceGroup.isReady();
        }

        if (!isReady) {
            GattConnector.disconnect();
        }
        return isReady;
    }

    /**
     * Same pattern as initServiceGroup but with CharacteristicSet; a null list also keeps the
     * previous characteristicSet.
     */
    public boolean isDravelioDevice(List<BluetoothGattService> serviceList){
        boolean isDraveLio = false;
        if (serviceList != null) {
            characteristicSet = new CharacteristicSet(serviceList);
            isDraveLio = characteristicSet.isReady();
        }

        BleLog.d("isDraveLio: " + isDraveLio);
        if (!isDraveLio) {
            GattSession.disconnectCurrent();
        }

        return isDraveLio;
    }

    public GattCharacteristicHolder getServiceGroup() {
        return serviceGroup;
    }

    public CharacteristicSet getCharacteristicSet() {
        return characteristicSet;
    }

    public void discoverServices(BluetoothGatt gatt) {
        MainThreadHandler.postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                boolean isDiscovered = gatt != null && gatt.discoverServices();
                BleLog.d("discoverServices: " + isDiscovered);
                if (!isDiscovered) {
                    GattSession.disconnectCurrent();
                }
            }
        }, 500L);
    }

    public static GattServiceManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialized through
     * getInstance.
     */
    public static class SingletonHolder {
        private static final GattServiceManager INSTANCE = new GattServiceManager();

        private SingletonHolder() {}

        public static GattServiceManager getInstance() {
            return INSTANCE;
        }
    }
}
