/*
 * Wraps a native clip transform: alpha and rotation as doubles, flip as a Flip object, and scale
 * and transform as Point objects. All of them are read and written through static native methods
 * keyed by a long handle. The Java object stores only that handle and a released flag, and each
 * accessor calls ensureSurvive before crossing JNI. Handles come from nativeCreate or
 * nativeCopyHandler, and finalize gives a live handle to nativeRelease and then zeroes it so a
 * repeat call does nothing.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

public  class Clip {
    long handler = 0;

    boolean released = false;
    /**
     * Copies through nativeCopyHandler so that each wrapper has a handle of its own to release in
     * finalize. The released flag of the source is carried over.
     */
    public Clip(Clip that) {
        that.ensureSurvive();
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    public void ensureSurvive() {
        if(this.released || this.handler == 0) {
            kotlin.ranges.a_2.r("Clip is dead object");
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

    public double getAlpha(){
        ensureSurvive();
        return getAlphaNative(this.handler);
    }
    public void setAlpha(double alpha){
        ensureSurvive();
        setAlphaNative(this.handler, alpha);
    }
    /**
     * Flip and Point cross the JNI boundary as Java objects. Getters return whatever the native
     * side builds, and setters hand the given object to native code together with the handle.
     */
    public Flip getFlip(){
        ensureSurvive();
        return getFlipNative(this.handler);
    }
    public void setFlip(Flip flip){
        ensureSurvive();
        setFlipNative(this.handler, flip);
    }
    public Point getScale(){
        ensureSurvive();
        return getScaleNative(this.handler);
    }
    public void setScale(Point scale){
        ensureSurvive();
        setScaleNative(this.handler, scale);
    }
    public double getRotation(){
        ensureSurvive();
        return getRotationNative(this.handler);
    }
    public void setRotation(double rotation){
        ensureSurvive();
        setRotationNative(this.handler, rotation);
    }
    public Point getTransform(){
        ensureSurvive();
        return getTransformNative(this.handler);
    }
    public void setTransform(Point transform){
        ensureSurvive();
        setTransformNative(this.handler, transform);
    }
    /**
     * Given 0, the wrapper stays dead and every accessor hits the ensureSurvive check. Otherwise
     * only a copy of the caller's handle is kept.
     */
    public Clip(long handler) {
        if (handler == 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    public static native long nativeCreate();

    public static native long nativeCopyHandler(long handler);

    public static native void nativeRelease(long handler);

    public static native double getAlphaNative(long handler);

    public static native void setAlphaNative(long handler, double alpha) ;


    public static native Flip getFlipNative(long handler);

    public static native void setFlipNative(long handler, Flip flip) ;


    public static native Point getScaleNative(long handler);

    public static native void setScaleNative(long handler, Point scale) ;


    public static native double getRotationNative(long handler);

    public static native void setRotationNative(long handler, double rotation) ;


    public static native Point getTransformNative(long handler);

    public static native void setTransformNative(long handler, Point transform) ;


    /**
     * This is the only constructor that calls nativeCreate.
     */
    public Clip() {
        super();
        this.handler = nativeCreate();

    }


    /**
     * Array conversion is static and needs no live wrapper. listFromJson returns Clip objects
     * created by native code.
     */
    public static native String listToJson(Clip[] clips);
    public static native Clip[] listFromJson(String jsons);


    public  String toJson() {
        ensureSurvive();
        return toJson(this.handler);
    }
}
