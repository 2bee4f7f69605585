// Stand-in for the pridalia SDK's parsed advertisement (the SDK is not served): the advertised device name.
package com.pridalia.ble.base.scan;

public final class ScanRecord {
    private final String deviceName;

    public ScanRecord(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
