// Stand-in for the pridalia SDK's device record (the SDK is not served): the connected device's name.
package com.pridalia.ble.base.bluetooth;

public final class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private String deviceName = "";

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void setDeviceName(String name) {
        deviceName = name;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
