// Stands in for the VE SDK's holder of audio attached from another recorder: keeps its consumer, feeds nothing.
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
