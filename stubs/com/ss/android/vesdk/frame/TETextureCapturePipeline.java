// Stands in for the VE SDK's texture capture pipeline: frames as an OES texture of the given SurfaceTexture.
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.ss.android.ttvecamera.TEFrameSizei;

public class TETextureCapturePipeline extends TECapturePipeline {
  public TETextureCapturePipeline(TEFrameSizei size, CaptureListenerWithAR listener, boolean preview, int textureId,
                                  SurfaceTexture surfaceTexture) {
    super(size, listener, preview, surfaceTexture);
  }
}
