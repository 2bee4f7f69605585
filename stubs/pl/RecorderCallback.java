// Stand-in for the media library's audio-recorder callback type: beside the PCM and recording state an audio recorder
// hands on, the audio config, the wav file it may write, processed data and a missing permission.
package pl;

import audio.AudioDataListener;

public interface RecorderCallback extends AudioDataListener {
  int initAudioConfig(int sampleRate, int channelCount, int sampleFmt, int codecId, int cacheFrameCount);

  int initWavFile(int sampleRate, int channelCount, double fileDuration);

  int closeWavFile(boolean valid);

  int onProcessData(byte[] data, int length, long timestamp);

  void lackPermission();
}
