/*
 * Turns a TextureView's texture events into VERenderView surface calls, while keeping whatever
 * listener the view already had. The constructor saves that listener and installs this object in
 * its place; each event is forwarded to the saved listener first. Availability records the size
 * and wraps the texture in a new Surface, a size change forwards mSurface with format 0, and
 * destruction notifies, releases and clears mSurface.
 */
package com.ss.android.vesdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class VERenderTextureView extends VERenderView implements TextureView.SurfaceTextureListener {
    TextureView mTextureView;

    private TextureView.SurfaceTextureListener mSurfaceTextureListener;

    public VERenderTextureView(TextureView textureView) {
        this(0, 0, textureView);
    }

    public VERenderTextureView(int width, int height, TextureView textureView) {
        super(width, height);
        this.mTextureView = textureView;
        // Saved before replacing it, so the earlier listener keeps receiving every event.
        mSurfaceTextureListener = textureView.getSurfaceTextureListener();
        this.mTextureView.setSurfaceTextureListener(this);
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (null != mSurfaceTextureListener) {
            mSurfaceTextureListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }
        mWidth = width;
        mHeight = height;
        surfaceCreated(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (null != mSurfaceTextureListener) {
            mSurfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
        surfaceChanged(mSurface, 0, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns the wrapped listener's answer, or true without one. True tells TextureView
        // to release the SurfaceTexture itself.
        boolean result = true;
        if (null != mSurfaceTextureListener) {
            result = mSurfaceTextureListener.onSurfaceTextureDestroyed(surface);
        }
        // Releasing and nulling mSurface makes a repeated destroy skip both the notification and
        // the release.
        if (null != mSurface) {
            surfaceDestroyed(mSurface);
            mSurface.release();
            mSurface = null;
        }
        return result;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (null != mSurfaceTextureListener) {
            mSurfaceTextureListener.onSurfaceTextureUpdated(surface);
        }
    }

    /**
     * Replaces only the wrapped listener that events are forwarded to; the TextureView itself
     * keeps calling this object.
     */
    public void setSurfaceTextureListener(
            TextureView.SurfaceTextureListener surfaceTextureListener) {
        mSurfaceTextureListener = surfaceTextureListener;
    }
}
