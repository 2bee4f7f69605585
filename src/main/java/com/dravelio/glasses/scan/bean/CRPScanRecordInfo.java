/*
 * Holds the firmware type and battery value from one advertisement. They stay null and 0 until
 * set.
 */
package com.dravelio.glasses.scan.bean;

public class CRPScanRecordInfo {
    private int battery;
    private String firmwareType;

    public int getBattery() {
        return this.battery;
    }

    public String getFirmwareType() {
        return this.firmwareType;
    }

    /**
     * True only for values above 100, so 101 counts as charging and 100 does not. The parser
     * stores a signed byte, so raw bytes of 128 and above arrive negative and read as not
     * charging.
     */
    public boolean isCharging() {
        return 100 < this.battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    @Override
    public String toString() {
        return "CRPScanRecordInfo{firmwareType='" + this.firmwareType + "', battery=" + this.battery + '}';
    }
}
