// Stands in for the VE SDK's buffer capture pipeline (the camera is a device, not rebuilt).
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.ss.android.ttvecamera.TEFrameSizei;

public class TEBufferCapturePipeline extends TECapturePipeline {
  public TEBufferCapturePipeline(TEFrameSizei size, CaptureListenerWithAR listener, boolean preview,
                                 SurfaceTexture surfaceTexture, int frameType) {
    super(size, listener, preview, surfaceTexture);
  }
}
