// Stand-in for the JieLi OTA library's settings (the library is not served): link priority, timing,
// MTU and the firmware file.
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private int priority;
    private boolean useAuthDevice;
    private int bleIntervalMs;
    private int timeoutMs;
    private int mtu = 20;
    private boolean needChangeMtu;
    private boolean useReconnect;
    private String firmwareFilePath;

    public static BluetoothOTAConfigure createDefault() {
        return new BluetoothOTAConfigure();
    }

    public BluetoothOTAConfigure setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public BluetoothOTAConfigure setUseAuthDevice(boolean useAuthDevice) {
        this.useAuthDevice = useAuthDevice;
        return this;
    }

    public BluetoothOTAConfigure setBleIntervalMs(int bleIntervalMs) {
        this.bleIntervalMs = bleIntervalMs;
        return this;
    }

    public BluetoothOTAConfigure setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public BluetoothOTAConfigure setMtu(int mtu) {
        this.mtu = mtu;
        return this;
    }

    public BluetoothOTAConfigure setNeedChangeMtu(boolean needChangeMtu) {
        this.needChangeMtu = needChangeMtu;
        return this;
    }

    public BluetoothOTAConfigure setUseReconnect(boolean useReconnect) {
        this.useReconnect = useReconnect;
        return this;
    }

    public BluetoothOTAConfigure setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
        return this;
    }

    public int getMtu() {
        return mtu;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }
}
