/*
 * Holds per-test pass/fail flags together with the raw byte array behind each result. toString
 * renders every array as spaced hex, so results can be logged and compared against the flags.
 */
package com.dravelio.glasses.conn.bean;

import com.dravelio.util.ByteUtils;

import java.util.List;

/**
 * 设备测试结果信息。
 */
public class CRPTestResultInfo {
    private List<Boolean> list;
    private List<byte[]> rawList;

    public CRPTestResultInfo(List<Boolean> list, List<byte[]> rawList) {
        this.list = list;
        this.rawList = rawList;
    }

    public List<Boolean> getList() {
        return list;
    }

    public List<byte[]> getRawList() {
        return rawList;
    }


    public void setList(List<Boolean> list) {
        this.list = list;
    }

    public void setRawList(List<byte[]> rawList) {
        this.rawList = rawList;
    }

    @Override
    public String toString() {
        // Builds a bracketed, comma-separated text; for example, two arrays print as [hexA,hexB].
        // rawList must be non-null, or size() throws.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < rawList.size(); i++) {
            stringBuilder.append(ByteUtils.bytesToSpacedHex(rawList.get(i)));
            // Adds a comma after every element except the last, so an empty list prints as just
            // [].
            if (i != rawList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");
        return "CRPTestResultInfo{" +
                "list=" + list +
                ", rawList=" + stringBuilder.toString() +
                '}';
    }
}
