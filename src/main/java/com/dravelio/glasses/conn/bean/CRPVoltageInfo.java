/*
 * Groups one history day's voltage readings with the matching charging readings. The constructor
 * and setters assign both lists directly, without copying, so later changes to the caller's lists
 * show through.
 */
package com.dravelio.glasses.conn.bean;

import com.dravelio.glasses.conn.type.CRPHistoryDay;

import java.util.List;

/**
 * 电压信息。
 */
public class CRPVoltageInfo {
    /**
     * Identifies which stored day the readings belong to.
     */
    private CRPHistoryDay historyDay;

    /**
     * No length check ties this list to voltageArray. Both are stored as given, so any
     * index-by-index pairing between them depends on whoever builds the object.
     */
    private List<Integer> chargingArray;
    private List<Integer> voltageArray;

    public CRPVoltageInfo(CRPHistoryDay historyDay, List<Integer> chargingArray, List<Integer> voltageArray) {
        this.historyDay = historyDay;
        this.chargingArray = chargingArray;
        this.voltageArray = voltageArray;
    }

    public List<Integer> getChargingArray() {
        return chargingArray;
    }

    public CRPHistoryDay getHistoryDay() {
        return historyDay;
    }

    public List<Integer> getVoltageArray() {
        return voltageArray;
    }

    public void setChargingArray(List<Integer> chargingArray) {
        this.chargingArray = chargingArray;
    }

    public void setHistoryDay(CRPHistoryDay historyDay) {
        this.historyDay = historyDay;
    }

    public void setVoltageArray(List<Integer> voltageArray) {
        this.voltageArray = voltageArray;
    }

    @Override
    public String toString() {
        return "CRPVoltageInfo{" +
                "historyDay=" + historyDay +
                ", chargingArray=" + chargingArray +
                ", voltageArray=" + voltageArray +
                '}';
    }
}
