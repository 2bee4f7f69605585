// Stands in for the VE SDK's audio capture (a microphone, not rebuilt): state and init reports, no samples.
package com.ss.android.vesdk;

import com.bytedance.bpea.basics.Cert;
import com.ss.android.vesdk.audio.IAudioDeviceListener;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VEAudioCapture {
  /** Mic states: released, initialised, started, stopped. */
  private static final int MIC_IDLE = 0;
  private static final int MIC_INITED = 1;
  private static final int MIC_STARTED = 2;
  private static final int MIC_STOPPED = 3;

  private final List<VEAudioCaptureListener> listeners = new CopyOnWriteArrayList<>();
  private IAudioDeviceListener deviceListener;
  private int micState = MIC_IDLE;

  public void addCaptureListener(VEAudioCaptureListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeCaptureListener(VEAudioCaptureListener listener) {
    listeners.remove(listener);
  }

  public void setAudioDeviceChangeListener(IAudioDeviceListener listener) {
    deviceListener = listener;
  }

  public int init(VEAudioCaptureSettings settings) {
    micState = MIC_INITED;
    for (VEAudioCaptureListener listener : listeners) {
      listener.onInfo(VEInfo.TE_INFO_RECORD_AUDIO_CAPTURE_INIT, 0, 0, settings);
    }
    return 0;
  }

  public int start(Cert cert) {
    if (micState == MIC_IDLE) {
      return -1;
    }
    micState = MIC_STARTED;
    return 0;
  }

  public int stop(Cert cert) {
    if (micState == MIC_STARTED) {
      micState = MIC_STOPPED;
    }
    return 0;
  }

  public int release(Cert cert) {
    micState = MIC_IDLE;
    return 0;
  }

  public void clean() {
    micState = MIC_IDLE;
    listeners.clear();
    deviceListener = null;
  }

  public int getMicState() {
    return micState;
  }
}
