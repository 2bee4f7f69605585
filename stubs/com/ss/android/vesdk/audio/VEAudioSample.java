// Stands in for the VE SDK's audio sample: a buffer of PCM, its size in bytes and its time stamp.
package com.ss.android.vesdk.audio;

import java.nio.ByteBuffer;

public class VEAudioSample {
  public abstract static class SampleBuffer {
  }

  public static class ByteArraySampleBuffer extends SampleBuffer {
    private final byte[] byteArray;

    public ByteArraySampleBuffer(byte[] byteArray) {
      this.byteArray = byteArray;
    }

    public byte[] getByteArray() {
      return byteArray;
    }
  }

  public static class ByteBufferSampleBuffer extends SampleBuffer {
    private final ByteBuffer byteBuffer;

    public ByteBufferSampleBuffer(ByteBuffer byteBuffer) {
      this.byteBuffer = byteBuffer;
    }

    public ByteBuffer getByteBuffer() {
      return byteBuffer;
    }
  }

  private final SampleBuffer sampleBuffer;
  private final int byteSize;
  private final long timeStamp;

  public VEAudioSample(SampleBuffer sampleBuffer, int byteSize, long timeStamp) {
    this.sampleBuffer = sampleBuffer;
    this.byteSize = byteSize;
    this.timeStamp = timeStamp;
  }

  public static VEAudioSample createByteBufferAudioSample(ByteBuffer buffer, int byteSize) {
    return new VEAudioSample(new ByteBufferSampleBuffer(buffer), byteSize, System.nanoTime() / 1000);
  }

  public SampleBuffer getSampleBuffer() {
    return sampleBuffer;
  }

  public int getByteSize() {
    return byteSize;
  }

  public long getTimeStamp() {
    return timeStamp;
  }
}
