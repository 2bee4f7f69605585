// Stand-in for the pridalia SDK's battery report (the SDK is not served): level, then the charging flag.
package com.pridalia.ble.base.communication.bigData.resp;

public class BatteryResponse extends BaseResponse {
    private int battery;
    private boolean charging;

    @Override
    public boolean acceptData(byte[] subData) {
        battery = subData[0];
        charging = subData[1] != 0;
        return false;
    }

    public int getBattery() {
        return battery;
    }

    public boolean isCharging() {
        return charging;
    }
}
