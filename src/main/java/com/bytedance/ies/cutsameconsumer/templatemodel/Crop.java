/*
 * Wraps a native crop described by four corners, lower-left, lower-right, upper-left and
 * upper-right, each split into a separate double X and Y, for eight get/set pairs in total. Every
 * accessor checks the wrapper with ensureSurvive and passes this.handler to the matching static
 * native method, so no coordinate is cached in Java. A wrapper holds one handle taken from
 * nativeCreate or nativeCopyHandler. finalize releases it, marks released and zeroes handler,
 * after which ensureSurvive treats the object as dead.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

public  class Crop {
    /**
     * Zero until a constructor obtains a handle, and zero again after finalize.
     */
    long handler = 0;

    /**
     * Set to true by finalize and carried over by the copy constructor.
     */
    boolean released = false;
    public Crop(Crop that) {
        that.ensureSurvive();
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    /**
     * Guards every accessor as well as fromJson and toJson. Both a zero handle and a finalized
     * wrapper count as dead.
     */
    public void ensureSurvive() {
        if(this.released || this.handler == 0) {
            kotlin.ranges.a_2.r("Crop is dead object");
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

    /**
     * Corners are set one coordinate at a time with no cross-check on the Java side. Moving a
     * corner therefore takes two separate native calls, one for X and one for Y.
     */
    public double getLowerLeftX(){
        ensureSurvive();
        return getLowerLeftXNative(this.handler);
    }
    public void setLowerLeftX(double lower_left_x){
        ensureSurvive();
        setLowerLeftXNative(this.handler, lower_left_x);
    }
    public double getLowerLeftY(){
        ensureSurvive();
        return getLowerLeftYNative(this.handler);
    }
    public void setLowerLeftY(double lower_left_y){
        ensureSurvive();
        setLowerLeftYNative(this.handler, lower_left_y);
    }
    public double getLowerRightX(){
        ensureSurvive();
        return getLowerRightXNative(this.handler);
    }
    public void setLowerRightX(double lower_right_x){
        ensureSurvive();
        setLowerRightXNative(this.handler, lower_right_x);
    }
    public double getLowerRightY(){
        ensureSurvive();
        return getLowerRightYNative(this.handler);
    }
    public void setLowerRightY(double lower_right_y){
        ensureSurvive();
        setLowerRightYNative(this.handler, lower_right_y);
    }
    public double getUpperLeftX(){
        ensureSurvive();
        return getUpperLeftXNative(this.handler);
    }
    public void setUpperLeftX(double upper_left_x){
        ensureSurvive();
        setUpperLeftXNative(this.handler, upper_left_x);
    }
    public double getUpperLeftY(){
        ensureSurvive();
        return getUpperLeftYNative(this.handler);
    }
    public void setUpperLeftY(double upper_left_y){
        ensureSurvive();
        setUpperLeftYNative(this.handler, upper_left_y);
    }
    public double getUpperRightX(){
        ensureSurvive();
        return getUpperRightXNative(this.handler);
    }
    public void setUpperRightX(double upper_right_x){
        ensureSurvive();
        setUpperRightXNative(this.handler, upper_right_x);
    }
    public double getUpperRightY(){
        ensureSurvive();
        return getUpperRightYNative(this.handler);
    }
    public void setUpperRightY(double upper_right_y){
        ensureSurvive();
        setUpperRightYNative(this.handler, upper_right_y);
    }
    /**
     * Copies a caller-supplied handle, or leaves the wrapper dead when given 0.
     */
    public Crop(long handler) {
        if (handler == 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    public static native long nativeCreate();

    public static native long nativeCopyHandler(long handler);

    public static native void nativeRelease(long handler);

    public static native double getLowerLeftXNative(long handler);

    public static native void setLowerLeftXNative(long handler, double lower_left_x) ;


    public static native double getLowerLeftYNative(long handler);

    public static native void setLowerLeftYNative(long handler, double lower_left_y) ;


    public static native double getLowerRightXNative(long handler);

    public static native void setLowerRightXNative(long handler, double lower_right_x) ;


    public static native double getLowerRightYNative(long handler);

    public static native void setLowerRightYNative(long handler, double lower_right_y) ;


    public static native double getUpperLeftXNative(long handler);

    public static native void setUpperLeftXNative(long handler, double upper_left_x) ;


    public static native double getUpperLeftYNative(long handler);

    public static native void setUpperLeftYNative(long handler, double upper_left_y) ;


    public static native double getUpperRightXNative(long handler);

    public static native void setUpperRightXNative(long handler, double upper_right_x) ;


    public static native double getUpperRightYNative(long handler);

    public static native void setUpperRightYNative(long handler, double upper_right_y) ;


    /**
     * Allocates a new native crop and holds its handle directly, without copying it.
     */
    public Crop() {
        super();
        this.handler = nativeCreate();

    }


    /**
     * Array conversion is static and needs no live wrapper. listFromJson returns Crop objects
     * created by native code.
     */
    public static native String listToJson(Crop[] crops);
    public static native Crop[] listFromJson(String jsons);


    public  String toJson() {
        ensureSurvive();
        return toJson(this.handler);
    }
}
