// Stands in for the VE SDK's capture pipeline (the camera is a device, not rebuilt): frame size, texture, listener.
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;

public abstract class TECapturePipeline {
  public interface CaptureListenerWithAR {
    void onFrameCaptured(TECameraFrame frame);

    void onFrameSize(TEFrameSizei size);

    void canReleaseSurfaceTexture(boolean notUserSurfaceOut);

    void onNewSurfaceTexture(SurfaceTexture surfaceTexture);

    void onNewSurfaceTexture(SurfaceTexture surfaceTexture, boolean needAttachToGLContext);

    void onExtFrameDataAttached(Object externalFrameData);
  }

  public boolean mIsCurrentFirstFrame = true;
  private final TEFrameSizei size;
  private final boolean preview;
  private final SurfaceTexture surfaceTexture;
  private boolean primary = true;

  protected TECapturePipeline(TEFrameSizei size, CaptureListenerWithAR listener, boolean preview, SurfaceTexture surfaceTexture) {
    this.size = size;
    this.preview = preview;
    this.surfaceTexture = surfaceTexture;
  }

  public TEFrameSizei getSize() {
    return size;
  }

  public boolean isPreview() {
    return preview;
  }

  public SurfaceTexture getSurfaceTexture() {
    return surfaceTexture;
  }

  public boolean isFrameLandscape() {
    return size != null && size.width > size.height;
  }

  public void setPrimary(boolean primary) {
    this.primary = primary;
  }
}
