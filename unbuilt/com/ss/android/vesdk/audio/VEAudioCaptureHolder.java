// Stands in for the VE SDK's shared holder of audio captured by another recorder (staged beside the record presenter it
// feeds): it keeps the encode settings and the consumer the PCM goes to; no audio arrives here, so nothing is fed.
package com.ss.android.vesdk.audio;

import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.vesdk.VEAudioEncodeSettings;

public enum VEAudioCaptureHolder {
  INSTANCE;

  private VEAudioEncodeSettings encodeSettings;
  private MediaRecordPresenter consumer;
  private boolean feeding;

  public void setAudioEncodeSettings(VEAudioEncodeSettings settings) {
    encodeSettings = settings;
  }

  public void setAudioBufferConsumer(MediaRecordPresenter consumer, Object reserved) {
    this.consumer = consumer;
  }

  public void startFeedPCM() {
    feeding = consumer != null;
  }

  public void stopFeedPCM() {
    feeding = false;
  }
}
