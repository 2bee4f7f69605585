// Stand-in for the JieLi audio-decode SDK's Opus options: the stream's layout and the PCM it decodes to.
package com.jieli.jl_audio_decode.opus.model;

public class OpusOption {
    private boolean hasHead;
    private int channel = 1;
    private int sampleRate = 16000;
    private int packetSize;

    public OpusOption setHasHead(boolean hasHead) {
        this.hasHead = hasHead;
        return this;
    }

    public OpusOption setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public OpusOption setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public OpusOption setPacketSize(int packetSize) {
        this.packetSize = packetSize;
        return this;
    }

    public boolean isHasHead() {
        return hasHead;
    }

    public int getChannel() {
        return channel;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getPacketSize() {
        return packetSize;
    }
}
