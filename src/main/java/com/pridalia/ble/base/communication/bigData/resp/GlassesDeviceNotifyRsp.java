/*
 * Holds the raw payload of a glasses device notification as received, without parsing it.
 */
package com.pridalia.ble.base.communication.bigData.resp;

public class GlassesDeviceNotifyRsp extends BaseResponse {
    private byte[] loadData;

    public GlassesDeviceNotifyRsp() {
    }

    @Override
    public boolean acceptData(byte[] subData) {
        this.loadData = subData;
        // Returns false after keeping the bytes, and the array is stored as passed.
        return false;
    }

    public byte[] getLoadData() {
        return this.loadData;
    }
}
