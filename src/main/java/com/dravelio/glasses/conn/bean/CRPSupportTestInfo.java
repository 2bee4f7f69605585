/*
 * Pairs a list of per-test support flags with the raw bytes they came from, so both the decoded
 * view and the source data can be inspected or logged.
 */
package com.dravelio.glasses.conn.bean;

import com.dravelio.util.ByteUtils;

import java.util.List;

/**
 * 设备支持的测试项信息。
 */
public class CRPSupportTestInfo {
    private List<Boolean> list;
    private byte[] rawBytes;

    public CRPSupportTestInfo(List<Boolean> list, byte[] rawBytes) {
        this.list = list;
        this.rawBytes = rawBytes;
    }

    public List<Boolean> getList() {
        return list;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }


    public void setList(List<Boolean> list) {
        this.list = list;
    }

    public void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
    }

    @Override
    public String toString() {
        // The raw bytes are rendered as space-separated hex through ByteUtils for readable logs.
        // The flag list prints with its own toString.
        String bytesString = ByteUtils.bytesToSpacedHex(rawBytes);
        return "CRPSupportTestInfo{" +
                "list=" + list +
                ", rawBytes=" + bytesString +
                '}';
    }
}
