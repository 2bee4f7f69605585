/*
 * Reads the glasses wear state from a report packet into a single flag.
 */
package com.pridalia.ble.base.communication.bigData.resp;

import com.pridalia.ble.base.communication.utils.ByteUtil;

import java.util.Arrays;

/**
 * 眼镜佩戴状态上报
 * */
public class GlassesWearRsp extends BaseResponse {
    boolean open;

    @Override
    public boolean acceptData(byte[] subData) {
        // One byte copied from index 7 goes through ByteUtil.bytesToInt and is compared with 1. A
        // packet shorter than 7 bytes throws, and a 7-byte packet yields a zero-padded byte.
        open = ByteUtil.bytesToInt(Arrays.copyOfRange(subData, 7, 8)) == 1; // 0x01为戴上
        return false;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public String toString() {
        return "GlassesWearRsp{" +
                "open=" + open +
                '}';
    }
}
