/*
 * Wraps a native canvas configuration, made of a ratio string and a width and height as longs,
 * behind a long handle. It has no base class, so it keeps a single handle: nativeCreate supplies
 * it in the default constructor and nativeCopyHandler in the others. Each accessor runs
 * ensureSurvive and then calls the matching static native method. finalize releases a live handle,
 * sets released and zeroes handler, and JSON conversion goes through the native overloads that
 * take a handle.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

public  class CanvasConfig {
    long handler = 0;

    boolean released = false;
    /**
     * Takes its own handle through nativeCopyHandler instead of sharing that.handler, because
     * finalize on either wrapper releases the handle it holds.
     */
    public CanvasConfig(CanvasConfig that) {
        that.ensureSurvive();
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    /**
     * An object counts as dead when the handle is zero or finalize has already run.
     */
    public void ensureSurvive() {
        if(this.released || this.handler == 0) {
            kotlin.ranges.a_2.r("CanvasConfig is dead object");
        }
    }

    @Override
    public void finalize() throws Throwable {
        if (!this.released && this.handler != 0) {
            nativeRelease(this.handler);
        }
        this.released = true;
        this.handler = 0;
        super.finalize();
    }

    public void fromJson(String json) {
        ensureSurvive();
        fromJson(this.handler,json);
    }

    public long getHandler() {
        return handler;
    }

    public  native void fromJson(long handler, String json);

    public  native String toJson(long handler);

    public String getRatio(){
        ensureSurvive();
        return getRatioNative(this.handler);
    }
    public void setRatio(String ratio){
        ensureSurvive();
        setRatioNative(this.handler, ratio);
    }
    /**
     * Width and height cross JNI as long. The Java side checks neither their bounds nor whether
     * they match the ratio string.
     */
    public long getWidth(){
        ensureSurvive();
        return getWidthNative(this.handler);
    }
    public void setWidth(long width){
        ensureSurvive();
        setWidthNative(this.handler, width);
    }
    public long getHeight(){
        ensureSurvive();
        return getHeightNative(this.handler);
    }
    public void setHeight(long height){
        ensureSurvive();
        setHeightNative(this.handler, height);
    }
    /**
     * Given 0, the wrapper stays dead and every accessor hits the ensureSurvive check. Otherwise
     * only a copy of the caller's handle is held.
     */
    public CanvasConfig(long handler) {
        if (handler == 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    public static native long nativeCreate();

    public static native long nativeCopyHandler(long handler);

    public static native void nativeRelease(long handler);

    public static native String getRatioNative(long handler);

    public static native void setRatioNative(long handler, String ratio) ;


    public static native long getWidthNative(long handler);

    public static native void setWidthNative(long handler, long width) ;


    public static native long getHeightNative(long handler);

    public static native void setHeightNative(long handler, long height) ;


    public CanvasConfig() {
        super();
        // This is the only constructor here that allocates a new native object.
        this.handler = nativeCreate();

    }


    public static native String listToJson(CanvasConfig[] configs);
    public static native CanvasConfig[] listFromJson(String jsons);


    public  String toJson() {
        ensureSurvive();
        return toJson(this.handler);
    }
}
