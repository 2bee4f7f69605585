// Stand-in for the camera SDK's media recorder of the two-surface camera mode (the camera and encoder are not
// rebuilt): it keeps its settings, output file and state and hands out a record surface that nothing is drawn into;
// no file is written. A call in the wrong state reports an error through the error callback.
package com.ss.android.ttvecamera.mediarecorder;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class TEMediaRecorder {
  public interface ErrorCallback {
    void onError(int error);
  }

  private static final int IDLE = 0, PREPARED = 1, RECORDING = 2, PAUSED = 3;

  private Surface surface;
  private SurfaceTexture surfaceTexture;
  private ErrorCallback errorCallback;
  private String fileName;
  private int width, height, fps, bps, rotation;
  private int state = IDLE;

  public Surface createRecordSurface() {
    if (surface == null) {
      surfaceTexture = new SurfaceTexture(0);
      surfaceTexture.setDefaultBufferSize(Math.max(width, 1), Math.max(height, 1));
      surface = new Surface(surfaceTexture);
    }
    return surface;
  }

  public void setErrorCallback(ErrorCallback callback) { errorCallback = callback; }

  public void setRecorderSetting(int height, int width, int fps, int bps) {
    this.height = height;
    this.width = width;
    this.fps = fps;
    this.bps = bps;
  }

  public void setFileName(String fileName) { this.fileName = fileName; }

  public void prepare() {
    if (fileName == null) fail(-1);
    else state = PREPARED;
  }

  public void startRecord(int rotation) {
    if (state != PREPARED) { fail(-2); return; }
    this.rotation = rotation;
    state = RECORDING;
  }

  public void pause() {
    if (state == RECORDING) state = PAUSED;
  }

  public void resume() {
    if (state == PAUSED) state = RECORDING;
  }

  public void stopRecord() {
    if (state != RECORDING && state != PAUSED) { fail(-3); return; }
    state = IDLE;
    prepare();
  }

  public void release() {
    state = IDLE;
    if (surface != null) surface.release();
    if (surfaceTexture != null) surfaceTexture.release();
    surface = null;
    surfaceTexture = null;
  }

  private void fail(int error) {
    if (errorCallback != null) errorCallback.onError(error);
  }
}
