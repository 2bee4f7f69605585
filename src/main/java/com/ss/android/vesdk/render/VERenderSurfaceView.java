/*
 * Adapts a SurfaceView's SurfaceHolder callbacks to VERenderView's Surface-based surfaceCreated,
 * surfaceChanged and surfaceDestroyed. The constructor registers this object on the holder, and
 * the one-argument form starts with size 0x0. On creation it copies the view's current size into
 * mWidth and mHeight before passing on the holder's Surface.
 */
package com.ss.android.vesdk.render;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VERenderSurfaceView extends VERenderView implements SurfaceHolder.Callback {
    SurfaceView mSurfaceView;

    public VERenderSurfaceView(SurfaceView surfaceView) {
        this(0, 0, surfaceView);
    }

    public VERenderSurfaceView(int width, int height, SurfaceView surfaceView) {
        super(width, height);
        this.mSurfaceView = surfaceView;
        SurfaceHolder holder = mSurfaceView.getHolder();
        holder.addCallback(this);
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The view's current size replaces whatever size the constructor was given.
        if (null != mSurfaceView) {
            mWidth = mSurfaceView.getWidth();
            mHeight = mSurfaceView.getHeight();
        }
        Surface surface = holder.getSurface();
        surfaceCreated(surface);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceChanged(holder.getSurface(), format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceDestroyed(holder.getSurface());
    }
}
