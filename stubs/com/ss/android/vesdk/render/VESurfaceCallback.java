// Stands in for the VE SDK's render-surface callback (the renderer is not rebuilt).
package com.ss.android.vesdk.render;

import android.view.Surface;

public interface VESurfaceCallback {
  void preSurfaceCreated();

  void surfaceCreated(Surface surface);

  void surfaceChanged(Surface surface, int format, int width, int height);

  void surfaceDestroyed(Surface surface);

  void afterSurfaceDestroyed();
}
