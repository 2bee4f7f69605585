/*
 * Wraps a native preview setting that holds a single boolean loop flag behind a long handle. The
 * handle comes from nativeCreate or nativeCopyHandler. getLoop and setLoop check liveness with
 * ensureSurvive and forward the handle to static native methods, and finalize releases the handle
 * once and zeroes it.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class VideoPreviewConfig {
    long handler = 0;
    public static native long nativeCreate();
    public static native long nativeCopyHandler(long handler);
    public static native void nativeRelease(long handler);
    public long getHandler() {
        return handler;
    }
    boolean released = false;
    public void ensureSurvive() {
        // Reaches a_2.r both for a released instance and for one built from handle 0, as in new
        // VideoPreviewConfig(0).
        if (released || handler == 0) {
            a_2.r("VideoPreviewConfig is dead object");
        }
    }
    public static native VideoPreviewConfig[] listFromJson(String json);
    public static native String listToJson(VideoPreviewConfig[] list);
    public native String toJson(long nativeHandler);
    public native void fromJson(long nativeHandler, String json);



    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    public boolean getLoop() {
        ensureSurvive();
        return getLoopNative(handler);
    }
    public static native boolean getLoopNative(long handler);
    public void setLoop(boolean isLoop) {
        ensureSurvive();
        setLoopNative(handler, isLoop);
    }
    public static native void setLoopNative(long handler, boolean isLoop);

    public VideoPreviewConfig() {
        this.handler = nativeCreate();
    }
    public VideoPreviewConfig(long handler) {
        // A zero handle leaves the instance without a native object; otherwise the value from
        // nativeCopyHandler is stored and later released by finalize.
        if (handler == 0) return;

        this.handler = nativeCopyHandler(handler);
    }
    public VideoPreviewConfig(VideoPreviewConfig dataModel) {
        dataModel.ensureSurvive();
        this.released = dataModel.released;
        this.handler = nativeCopyHandler(dataModel.handler);
    }

    @Override
    public void finalize() throws Throwable {
        if (!released && handler != 0) nativeRelease(handler);
        released = true;
        handler = 0;
        super.finalize();
    }
}
