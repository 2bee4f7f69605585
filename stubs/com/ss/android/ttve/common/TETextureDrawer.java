// Stand-in for the VE SDK's textured-quad drawer (the GL renderer is not rebuilt): it draws nothing.
package com.ss.android.ttve.common;

public class TETextureDrawer {
  public static TETextureDrawer create() {
    return new TETextureDrawer();
  }

  public void setFlipScale(float x, float y) {
  }

  public void setRotation(float degrees) {
  }

  public void drawTexture(int textureId) {
  }

  public void release() {
  }
}
