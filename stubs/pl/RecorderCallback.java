// Stand-in for the media library's audio-recorder callback type: what the audio recorder hands the recorder (PCM,
// recording state, audio config, the wav file it may write, a missing permission).
package pl;

public interface RecorderCallback {
  int addPCMData(byte[] data, int length, long pts);

  void recordStatus(boolean recording);

  int initAudioConfig(int sampleRate, int channelCount, int sampleFmt, int codecId, int cacheFrameCount);

  int initWavFile(int sampleRate, int channelCount, double fileDuration);

  int closeWavFile(boolean valid);

  int onProcessData(byte[] data, int length, long timestamp);

  void lackPermission();
}
