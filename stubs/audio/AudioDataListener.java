// Stand-in for the VE SDK's audio data listener (not served): the PCM read from the microphone, and whether it records.
package audio;

public interface AudioDataListener {
    int addPCMData(byte[] data, int length, long timestamp);

    void recordStatus(boolean recording);
}
