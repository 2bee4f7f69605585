/*
 * Mutable holder of three raw byte settings (color, size, type), kept as bytes and updatable
 * through setters.
 */
package com.dravelio.glasses.conn.bean;

/**
 * 设备设置信息。
 */
public class CRPSettingInfo {
    /**
     * Java bytes are signed, so a raw value above 127 reads back negative here and also prints
     * negative in toString. Mask it with 0xFF to get the unsigned value.
     */
    private byte color;
    private byte size;
    private byte type;


    public CRPSettingInfo(byte color, byte size, byte type) {
        this.color = color;
        this.size = size;
        this.type = type;
    }

    public byte getColor() {
        return color;
    }

    public byte getSize() {
        return size;
    }

    public byte getType() {
        return type;
    }

    public void setColor(byte color) {
        this.color = color;
    }

    public void setSize(byte size) {
        this.size = size;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CRPSettingInfo{" +
                "color=" + color +
                ", size=" + size +
                ", type=" + type +
                '}';
    }
}
