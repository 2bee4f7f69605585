// Stand-in for the VE SDK's buffered audio recorder (not served): the microphone's AudioRecord, the buffer size it
// reads, who gets the PCM (listener, processor) and whether each is paused; its capture loop runs in the code.
package audio;

import android.media.AudioRecord;

public final class BufferedAudioRecorder {
    public interface Processor {
        boolean isProcessing();

        void feed(byte[] data, int length, long timestamp);
    }

    public final AudioDataListener listener;
    public final Processor processor;
    public final int bufferSize;
    public AudioRecord audioRecord;
    public volatile boolean recording;
    public volatile boolean pcmPaused;
    public volatile boolean processorPaused;
    public long startTimeMillis;

    public BufferedAudioRecorder(AudioDataListener listener, Processor processor, int bufferSize) {
        this.listener = listener;
        this.processor = processor;
        this.bufferSize = bufferSize;
    }
}
