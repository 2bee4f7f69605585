// Stand-in for the VE SDK's EGL context holder (the GL renderer is not rebuilt): it keeps the surface it is bound to,
// and presents a frame only while one is bound.
package com.ss.android.ttve.common;

import android.view.Surface;

public class TESharedContext {
  private Object surface;

  public static TESharedContext create() {
    return new TESharedContext();
  }

  /** Binds a window surface, or a width x height offscreen buffer when surface is null. */
  public void updateSurface(int width, int height, int surfaceType, Surface surface) {
    this.surface = surface != null ? surface : (Object) (width + "x" + height);
  }

  public void releaseSurface() {
    surface = null;
  }

  public boolean swapBuffers() {
    return surface != null;
  }

  public void release() {
    surface = null;
  }
}
