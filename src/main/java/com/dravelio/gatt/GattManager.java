/*
 * Holds one shared pair of BluetoothGatt handles, primary and secondary, plus a usable payload
 * size derived from a negotiated MTU. The single instance is built by the nested holder class the
 * first time getInstance loads it, and every caller reads and writes the same fields.
 */
package com.dravelio.gatt;

import android.bluetooth.BluetoothGatt;

public class GattManager {
    private BluetoothGatt primaryGatt;
    private BluetoothGatt secondaryGatt;
    /**
     * Payload size in bytes, 20 until setMtu runs; afterwards it holds the reduced,
     * multiple-of-four value rather than the raw MTU.
     */
    private int mtu = 20;

    private static final int MAX_MTU = 240;

    private GattManager() {
    }

    public static GattManager getInstance() {
        return GattManagerHolder.getInstance();
    }

    public void setPrimaryGatt(BluetoothGatt primaryGatt) {
        this.primaryGatt = primaryGatt;
    }

    public BluetoothGatt getPrimaryGatt() {
        return primaryGatt;
    }

    public void setSecondaryGatt(BluetoothGatt secondaryGatt) {
        this.secondaryGatt = secondaryGatt;
    }

    public BluetoothGatt getSecondaryGatt() {
        return secondaryGatt;
    }

    /**
     * Clamps to MAX_MTU, takes off three bytes, then rounds down to a multiple of four: 247
     * becomes 240, then 237, stored as 236; 23 becomes 20 and stays 20.
     */
    public void setMtu(int mtu) {
        if (mtu > MAX_MTU) {
            mtu = MAX_MTU;
        }
        mtu = mtu - 3;
        this.mtu = mtu - (mtu % 4);
    }

    public int getMtu() {
        return mtu;
    }

    public static class GattManagerHolder {
        private static final GattManager instance = new GattManager();

        private GattManagerHolder() {
        }

        public static GattManager getInstance() {
            return instance;
        }
    }
}
