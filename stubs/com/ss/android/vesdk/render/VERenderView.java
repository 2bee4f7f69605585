// Stands in for the VE SDK's render view base (renderer not rebuilt): keeps surface and size, tells the callbacks.
package com.ss.android.vesdk.render;

import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class VERenderView {
  protected int mWidth;
  protected int mHeight;
  protected Surface mSurface;
  private boolean mSurfaceChanged;
  private final List<VESurfaceCallback> mCallbacks = new CopyOnWriteArrayList<>();

  public VERenderView(int width, int height) {
    mWidth = width;
    mHeight = height;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  public boolean isSurfaceChanged() {
    return mSurfaceChanged;
  }

  public void addSurfaceCallback(VESurfaceCallback callback) {
    if (callback != null && !mCallbacks.contains(callback)) {
      mCallbacks.add(callback);
    }
  }

  public void removeSurfaceCallback(VESurfaceCallback callback) {
    mCallbacks.remove(callback);
  }

  public void surfaceCreated(Surface surface) {
    mSurface = surface;
    for (VESurfaceCallback callback : mCallbacks) {
      callback.preSurfaceCreated();
      callback.surfaceCreated(surface);
    }
  }

  public void surfaceChanged(Surface surface, int format, int width, int height) {
    mSurface = surface;
    mWidth = width;
    mHeight = height;
    mSurfaceChanged = true;
    for (VESurfaceCallback callback : mCallbacks) {
      callback.surfaceChanged(surface, format, width, height);
    }
  }

  public void surfaceDestroyed(Surface surface) {
    for (VESurfaceCallback callback : mCallbacks) {
      callback.surfaceDestroyed(surface);
    }
    mSurfaceChanged = false;
    for (VESurfaceCallback callback : mCallbacks) {
      callback.afterSurfaceDestroyed();
    }
  }
}
