// Stand-in for the VE engine's audio-data sink (the engine is not rebuilt): a capture listener that is handed to the
// engine by its handle. It keeps the capture settings reported at init; the samples have no engine to go to.
package com.ss.android.ttve.nativePort;

import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.audio.VEAudioSample;
import java.util.concurrent.atomic.AtomicLong;

public class TEAudioDataInterface implements VEAudioCaptureListener {
  private static final AtomicLong nextHandle = new AtomicLong(1);

  private volatile long handle = nextHandle.getAndIncrement();
  private volatile Object captureSettings;

  public long getHandle() {
    return handle;
  }

  @Override
  public void onReceive(VEAudioSample sample) {
  }

  @Override
  public void onInfo(int type, int subType, double value, Object reserved) {
    if (subType == 0) captureSettings = reserved;
  }

  @Override
  public void onError(int type, int subType, String msg) {
  }

  public void release() {
    handle = 0;
    captureSettings = null;
  }
}
