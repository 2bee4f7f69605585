// Stands in for the VE SDK's camera texture holder (GL not rebuilt): keeps the SurfaceTexture, latches nothing.
package com.ss.android.vesdk;

import android.graphics.SurfaceTexture;

public class TextureHolder {
  private SurfaceTexture surfaceTexture;
  private boolean needAttachToGLContext;
  private boolean firstFrameAfterARCoreResume;

  public void createSurfaceTexture(boolean singleBufferMode) {
  }

  public SurfaceTexture getSurfaceTexture() {
    return surfaceTexture;
  }

  public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
    this.surfaceTexture = surfaceTexture;
  }

  public int getSurfaceTextureID() {
    // Always 0, which OpenGL ES never issues as a texture name, because this stub generates no
    // texture where a real camera texture holder would.
    return 0;
  }

  public double getSurfaceTimeStamp() {
    return surfaceTexture == null ? 0 : surfaceTexture.getTimestamp();
  }

  public boolean isNeedAttachToGLContext() {
    return needAttachToGLContext;
  }

  public void setNeedAttachToGLContext(boolean need) {
    needAttachToGLContext = need;
  }

  public void setIsFirstFrameAfterARCoreResume(boolean first) {
    firstFrameAfterARCoreResume = first;
  }

  public void updateTexImage() {
    firstFrameAfterARCoreResume = false;
  }

  public void onDestroy(boolean releaseSurfaceTexture) {
    if (releaseSurfaceTexture && surfaceTexture != null) {
      surfaceTexture.release();
    }
    surfaceTexture = null;
  }
}
