/*
 * Plain mutable holder for a video mode's width, height, frame rate, ratio text, level text and
 * type. It has getters, setters and a readable toString, and no field is checked or derived from
 * another.
 */
package com.pridalia.ble.base.communication.bigData.resp;

public class VideoResolutionVo {

    /**
     * Sets only the size and frame rate. ratio and kLevel stay null and type stays 0 until their
     * setters are called.
     */
    public VideoResolutionVo(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    /**
     * Leaves every field at its default, zero for the ints and null for the strings.
     */
    public VideoResolutionVo() {
    }

    private int width;
    private int height;
    private int fps;
    private String ratio;
    private String kLevel;
    private int type; //视频类型

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public String getRatio() {
        return ratio;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public String getkLevel() {
        return kLevel;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setkLevel(String kLevel) {
        this.kLevel = kLevel;
    }

    @Override
    public String toString() {
        // Wraps ratio and kLevel in quotes, so a null string prints as 'null' inside them.
        return "VideoResolutionVo{" +
                "width=" + width +
                ", height=" + height +
                ", fps=" + fps +
                ", ratio='" + ratio + '\'' +
                ", kLevel='" + kLevel + '\'' +
                ", type=" + type +
                '}';
    }
}
