/*
 * Immutable snapshot of camera orientation for photo and video. Two flags say whether each mode
 * supports an orientation setting, and two flags give the portrait choice for each mode.
 */
package com.dravelio.glasses.conn.bean;

/**
 * 相机方向信息。
 */
public final class CRPCameraOrientationInfo {
    private final boolean photoOrientationSupported;
    private final boolean videoOrientationSupported;
    /**
     * Read this together with photoOrientationSupported. The class does not tie the two, so it
     * stores a portrait value even when support is false.
     */
    private final boolean photoPortrait;
    private final boolean videoPortrait;

    public CRPCameraOrientationInfo(boolean photoOrientationSupported,
                                    boolean videoOrientationSupported,
                                    boolean photoPortrait,
                                    boolean videoPortrait) {
        this.photoOrientationSupported = photoOrientationSupported;
        this.videoOrientationSupported = videoOrientationSupported;
        this.photoPortrait = photoPortrait;
        this.videoPortrait = videoPortrait;
    }

    public boolean isPhotoOrientationSupported() {
        return photoOrientationSupported;
    }

    public boolean isPhotoPortrait() {
        return photoPortrait;
    }

    public boolean isVideoOrientationSupported() {
        return videoOrientationSupported;
    }

    public boolean isVideoPortrait() {
        return videoPortrait;
    }
}
