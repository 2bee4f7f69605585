// Stands in for the VE SDK's two-surface capture pipeline: the preview texture plus the media recorder's surface.
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.ss.android.ttvecamera.TEFrameSizei;

public class TERecorderCapturePipeline extends TETextureCapturePipeline {
  public TERecorderCapturePipeline(TEFrameSizei size, CaptureListenerWithAR listener, boolean preview, int textureId,
                                   SurfaceTexture surfaceTexture, Surface recordSurface) {
    super(size, listener, preview, textureId, surfaceTexture);
  }
}
