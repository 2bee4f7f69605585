/*
 * Mutable holder that pairs a recording flag with a duration. Its setters update the same instance
 * in place, and toString prints both fields for logging.
 */
package com.dravelio.glasses.conn.bean;

/**
 * @description 录音状态信息
 */
public class CRPAudioStateInfo {

    private boolean recording;
    /**
     * The unit is not fixed by this class; the value is stored and returned exactly as passed in.
     */
    private int duration;

    public CRPAudioStateInfo(boolean recording, int duration) {
        this.recording = recording;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public String toString() {
        return "CRPAudioStateInfo{" +
                "recording=" + recording +
                ", duration=" + duration +
                '}';
    }
}
