/*
 * Wraps a native compile-settings object behind a Java class that holds only a long handle to it.
 * Construction gets the handle from nativeCreate or nativeCopyHandler. Each accessor first calls
 * ensureSurvive, then passes the stored handle to a static native getter or setter. finalize
 * releases the handle once, and a handle of 0 marks an instance with no native object behind it.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class VideoCompileParam {
    /**
     * Zero means there is no native object: it stays 0 when the long constructor is given 0, and
     * finalize resets it to 0 after release.
     */
    long handler = 0;
    public static native long nativeCreate();
    public static native long nativeCopyHandler(long handler);
    public static native void nativeRelease(long handler);
    public long getHandler() {
        return handler;
    }
    /**
     * Set to true only by finalize or copied from another instance; once it is true, every
     * accessor reaches the a_2.r call in ensureSurvive.
     */
    boolean released = false;
    /**
     * Checks both the flag and the handle, because an instance built from handle 0 is never
     * released yet has nothing to operate on.
     */
    public void ensureSurvive() {
        if (released || handler == 0) {
            a_2.r("VideoCompileParam is dead object");
        }
    }
    /**
     * Static and bound to no handle, so these run without ensureSurvive.
     */
    public static native VideoCompileParam[] listFromJson(String json);
    public static native String listToJson(VideoCompileParam[] list);
    /**
     * Instance-level native pair that takes the handle explicitly; the no-argument toJson and
     * fromJson below supply the stored handle after the liveness check.
     */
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

    /**
     * Every getter and setter from here down follows one pattern: check liveness, then pass the
     * stored handle and any value to the matching static native method, with no value cached on
     * the Java side.
     */
    public String getAudioFilePath() {
        ensureSurvive();
        return getAudioFilePathNative(handler);
    }
    public static native String getAudioFilePathNative(long handler);
    public long getBps() {
        ensureSurvive();
        return getBpsNative(handler);
    }
    public static native long getBpsNative(long handler);
    public String getCompileJsonStr() {
        ensureSurvive();
        return getCompileJsonStrNative(handler);
    }
    public static native String getCompileJsonStrNative(long handler);
    public String getEncodeProfile() {
        ensureSurvive();
        return getEncodeProfileNative(handler);
    }
    public static native String getEncodeProfileNative(long handler);
    public long getFps() {
        ensureSurvive();
        return getFpsNative(handler);
    }
    public static native long getFpsNative(long handler);
    public long getGopSize() {
        ensureSurvive();
        return getGopSizeNative(handler);
    }
    public static native long getGopSizeNative(long handler);
    public long getHeight() {
        ensureSurvive();
        return getHeightNative(handler);
    }
    public static native long getHeightNative(long handler);
    public boolean getIsAudioOnly() {
        ensureSurvive();
        return getIsAudioOnlyNative(handler);
    }
    public static native boolean getIsAudioOnlyNative(long handler);
    public boolean getSupportHwEncoder() {
        ensureSurvive();
        return getSupportHwEncoderNative(handler);
    }
    public static native boolean getSupportHwEncoderNative(long handler);
    public long getWidth() {
        ensureSurvive();
        return getWidthNative(handler);
    }
    public static native long getWidthNative(long handler);
    public void setAudioFilePath(String audioFilePath) {
        ensureSurvive();
        setAudioFilePathNative(handler, audioFilePath);
    }
    public static native void setAudioFilePathNative(long handler, String audioFilePath);
    public void setBps(long bps) {
        ensureSurvive();
        setBpsNative(handler, bps);
    }
    public static native void setBpsNative(long handler, long bps);
    public void setCompileJsonStr(String compileJsonStr) {
        ensureSurvive();
        setCompileJsonStrNative(handler, compileJsonStr);
    }
    public static native void setCompileJsonStrNative(long handler, String compileJsonStr);
    public void setEncodeProfile(String encodeProfile) {
        ensureSurvive();
        setEncodeProfileNative(handler, encodeProfile);
    }
    public static native void setEncodeProfileNative(long handler, String encodeProfile);
    public void setFps(long fps) {
        ensureSurvive();
        setFpsNative(handler, fps);
    }
    public static native void setFpsNative(long handler, long fps);
    public void setGopSize(long gopSize) {
        ensureSurvive();
        setGopSizeNative(handler, gopSize);
    }
    public static native void setGopSizeNative(long handler, long gopSize);
    public void setHeight(long height) {
        ensureSurvive();
        setHeightNative(handler, height);
    }
    public static native void setHeightNative(long handler, long height);
    public void setIsAudioOnly(boolean isAudioOnly) {
        ensureSurvive();
        setIsAudioOnlyNative(handler, isAudioOnly);
    }
    public static native void setIsAudioOnlyNative(long handler, boolean isAudioOnly);
    public void setSupportHwEncoder(boolean supportHwEncoder) {
        ensureSurvive();
        setSupportHwEncoderNative(handler, supportHwEncoder);
    }
    public static native void setSupportHwEncoderNative(long handler, boolean supportHwEncoder);
    public void setWidth(long width) {
        ensureSurvive();
        setWidthNative(handler, width);
    }
    public static native void setWidthNative(long handler, long width);

    public VideoCompileParam() {
        this.handler = nativeCreate();
    }
    /**
     * Example: new VideoCompileParam(0) returns early, so handler stays 0 and a later getFps()
     * reaches the a_2.r call. For a nonzero argument, the instance stores what nativeCopyHandler
     * returns, and finalize releases that stored value.
     */
    public VideoCompileParam(long handler) {
        if (handler == 0) return;

        this.handler = nativeCopyHandler(handler);
    }
    /**
     * The source is checked before its handle is copied; its released flag comes along, and the
     * new instance owns the handle that nativeCopyHandler returns.
     */
    public VideoCompileParam(VideoCompileParam dataModel) {
        dataModel.ensureSurvive();
        this.released = dataModel.released;
        this.handler = nativeCopyHandler(dataModel.handler);
    }

    @Override
    public void finalize() throws Throwable {
        // Releases only a live, nonzero handle, then sets released and zeroes the handle, so a
        // second call finds released true and releases nothing.
        if (!released && handler != 0) nativeRelease(handler);
        released = true;
        handler = 0;
        super.finalize();
    }
}
