/*
 * Keeps one time sync reply packet as received, for a caller to read back.
 */
package com.pridalia.ble.base.communication.bigData.resp;

/**
 * 同步时间的回复
 */
public class SyncTimeResponse extends BaseResponse {
    private byte[] subData;

    /**
     * 同步时间的回复数据
     */
    @Override
    public boolean acceptData(byte[] subData) {
        this.subData = subData;
        // Returns false after storing the packet, and each call replaces the previous one.
        return false;
    }

    public byte[] getSubData() {
        return subData;
    }
}
