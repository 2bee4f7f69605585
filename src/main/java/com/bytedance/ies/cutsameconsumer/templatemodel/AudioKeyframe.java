/*
 * Wraps a native audio keyframe that holds a single double volume, using the same handle lifecycle
 * as the adjustment keyframe. A constructor obtains a handle from nativeCreate or
 * nativeCopyHandler. Every accessor checks ensureSurvive before passing this.handler to a static
 * native method, and finalize releases a live handle and then zeroes it so a repeat call does
 * nothing.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

public  class AudioKeyframe extends Keyframe {
    /**
     * Shadows the handler field of the base Keyframe. The no-argument constructor sets both fields
     * and gives the base a separate copy of the new native object.
     */
    long handler = 0;

    boolean released = false;
    public AudioKeyframe(AudioKeyframe that) {
        super(that);
        // The source is checked only after super(that), because Java requires the super call
        // first.
        that.ensureSurvive();
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    @Override
    public void ensureSurvive() {
        if(this.released || this.handler == 0) {
            kotlin.ranges.a_2.r("AudioKeyframe is dead object");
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

    @Override
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(this.handler,json);
    }

    @Override
    public long getHandler() {
        return handler;
    }

    @Override
    public native void fromJson(long handler, String json);

    @Override
    public native String toJson(long handler);

    public double getVolume(){
        ensureSurvive();
        return getVolumeNative(this.handler);
    }
    public void setVolume(double volume){
        ensureSurvive();
        setVolumeNative(this.handler, volume);
    }
    /**
     * Given 0, the wrapper stays dead. Otherwise the passed handle is copied, so the handle the
     * caller passed remains the caller's own.
     */
    public AudioKeyframe(long handler) {
        super(handler);
        if (handler == 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    public static native long nativeCreate();

    public static native long nativeCopyHandler(long handler);

    public static native void nativeRelease(long handler);

    public static native double getVolumeNative(long handler);

    public static native void setVolumeNative(long handler, double volume) ;


    public AudioKeyframe() {
        super(0);
        // the base keyframe keeps its own copy of the newly created native object
        super.handler = nativeCopyHandler(this.handler = nativeCreate());

    }


    public static native String listToJson(AudioKeyframe[] keyframes);
    public static native AudioKeyframe[] listFromJson(String jsons);


    @Override
    public String toJson() {
        ensureSurvive();
        return toJson(this.handler);
    }
}
