// Stand-in for the media library's watermark texture drawer (the GL renderer is not rebuilt): it draws nothing.
package com.ss.android.medialib;

import com.ss.android.ttve.common.TETextureDrawer;

public class WaterMarkTextureDrawer extends TETextureDrawer {
  public static WaterMarkTextureDrawer create(float xAdjust, float yAdjust) {
    return new WaterMarkTextureDrawer();
  }

  public void setAlpha(float alpha) {
  }

  public void setMargin(float left, float top, float bottomLeft, float bottomTop) {
  }

  public void drawTexture(int textureId, int textureTarget) {
  }
}
