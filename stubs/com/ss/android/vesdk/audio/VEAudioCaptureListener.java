// Stands in for the VE SDK's audio capture listener: the samples, info and errors an audio capture reports.
package com.ss.android.vesdk.audio;

public interface VEAudioCaptureListener {
  void onReceive(VEAudioSample audioSample);

  void onInfo(int type, int subType, double value, Object reserved);

  void onError(int type, int subType, String msg);
}
