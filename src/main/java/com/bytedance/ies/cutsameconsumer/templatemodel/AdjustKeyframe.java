/*
 * Wraps a native adjustment keyframe behind a long handle and exposes twelve double-valued
 * adjustments: brightness, contrast, fade, highlight, light sensation, particle, saturation,
 * shadow, sharpen, temperature, tone and vignetting. It also converts the keyframe to and from
 * JSON. Every public accessor first calls ensureSurvive and then passes this.handler to a static
 * native getter or setter, so the values live on the native side and the Java object holds only
 * the handle and a released flag. A constructor obtains a handle from nativeCreate or
 * nativeCopyHandler, and finalize gives a live handle to nativeRelease and then zeroes it.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

public  class AdjustKeyframe extends Keyframe {
    /**
     * Native handle for this wrapper, where zero means no native object. It shadows the handler
     * field that Keyframe declares, so this class and its base each track their own handle.
     */
    long handler = 0;

    /**
     * Set to true by finalize and carried over by the copy constructor. Once it is true,
     * ensureSurvive treats the object as dead even if handler were non-zero.
     */
    boolean released = false;
    /**
     * Takes its own handle through nativeCopyHandler instead of sharing that.handler, because
     * finalize on either wrapper releases the handle that wrapper holds. The call to super(that)
     * must come before the survival check because Java requires the super call first.
     */
    public AdjustKeyframe(AdjustKeyframe that) {
        super(that);
        that.ensureSurvive();
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    @Override
    public void ensureSurvive() {
        // An object counts as dead once finalize has run, or when no handle was ever assigned, as
        // with the long constructor given 0. The message names the class for kotlin.ranges.a_2.r.
        if(this.released || this.handler == 0) {
            kotlin.ranges.a_2.r("AdjustKeyframe is dead object");
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only a live, non-zero handle is released. The fields are then zeroed, so a second call
        // to finalize skips nativeRelease. super.finalize runs last for the base class.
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

    /**
     * The native overloads take the handle explicitly. The public forms without a handle guard
     * with ensureSurvive and then pass this.handler.
     */
    @Override
    public native void fromJson(long handler, String json);

    @Override
    public native String toJson(long handler);

    /**
     * Each getter and setter pair below follows one pattern: call ensureSurvive, then call the
     * matching static native method on this.handler. Values are plain doubles, and the Java side
     * does no range check.
     */
    public double getBrightnessValue(){
        ensureSurvive();
        return getBrightnessValueNative(this.handler);
    }
    public void setBrightnessValue(double brightness){
        ensureSurvive();
        setBrightnessValueNative(this.handler, brightness);
    }
    public double getContrastValue(){
        ensureSurvive();
        return getContrastValueNative(this.handler);
    }
    public void setContrastValue(double contrast){
        ensureSurvive();
        setContrastValueNative(this.handler, contrast);
    }
    public double getFadeValue(){
        ensureSurvive();
        return getFadeValueNative(this.handler);
    }
    public void setFadeValue(double fade){
        ensureSurvive();
        setFadeValueNative(this.handler, fade);
    }
    public double getHighlightValue(){
        ensureSurvive();
        return getHighlightValueNative(this.handler);
    }
    public void setHighlightValue(double highlight){
        ensureSurvive();
        setHighlightValueNative(this.handler, highlight);
    }
    public double getLightSensationValue(){
        ensureSurvive();
        return getLightSensationValueNative(this.handler);
    }
    public void setLightSensationValue(double lightSensation){
        ensureSurvive();
        setLightSensationValueNative(this.handler, lightSensation);
    }
    public double getParticleValue(){
        ensureSurvive();
        return getParticleValueNative(this.handler);
    }
    public void setParticleValue(double particle){
        ensureSurvive();
        setParticleValueNative(this.handler, particle);
    }
    public double getSaturationValue(){
        ensureSurvive();
        return getSaturationValueNative(this.handler);
    }
    public void setSaturationValue(double saturation){
        ensureSurvive();
        setSaturationValueNative(this.handler, saturation);
    }
    public double getShadowValue(){
        ensureSurvive();
        return getShadowValueNative(this.handler);
    }
    public void setShadowValue(double shadow){
        ensureSurvive();
        setShadowValueNative(this.handler, shadow);
    }
    public double getSharpenValue(){
        ensureSurvive();
        return getSharpenValueNative(this.handler);
    }
    public void setSharpenValue(double sharpen){
        ensureSurvive();
        setSharpenValueNative(this.handler, sharpen);
    }
    public double getTemperatureValue(){
        ensureSurvive();
        return getTemperatureValueNative(this.handler);
    }
    public void setTemperatureValue(double temperature){
        ensureSurvive();
        setTemperatureValueNative(this.handler, temperature);
    }
    public double getToneValue(){
        ensureSurvive();
        return getToneValueNative(this.handler);
    }
    public void setToneValue(double tone){
        ensureSurvive();
        setToneValueNative(this.handler, tone);
    }
    public double getVignettingValue(){
        ensureSurvive();
        return getVignettingValueNative(this.handler);
    }
    public void setVignettingValue(double vignetting){
        ensureSurvive();
        setVignettingValueNative(this.handler, vignetting);
    }
    /**
     * The passed handle is copied, not adopted, so this wrapper releases only its copy. Given 0,
     * the constructor returns with this.handler still 0, and every accessor then reaches the
     * dead-object branch of ensureSurvive.
     */
    public AdjustKeyframe(long handler) {
        super(handler);
        if (handler == 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    /**
     * The getters and setters in this class call these static natives only after ensureSurvive has
     * run.
     */
    public static native long nativeCreate();

    public static native long nativeCopyHandler(long handler);

    public static native void nativeRelease(long handler);

    public static native double getBrightnessValueNative(long handler);

    public static native void setBrightnessValueNative(long handler, double brightness) ;


    public static native double getContrastValueNative(long handler);

    public static native void setContrastValueNative(long handler, double contrast) ;


    public static native double getFadeValueNative(long handler);

    public static native void setFadeValueNative(long handler, double fade) ;


    public static native double getHighlightValueNative(long handler);

    public static native void setHighlightValueNative(long handler, double highlight) ;


    public static native double getLightSensationValueNative(long handler);

    public static native void setLightSensationValueNative(long handler, double lightSensation) ;


    public static native double getParticleValueNative(long handler);

    public static native void setParticleValueNative(long handler, double particle) ;


    public static native double getSaturationValueNative(long handler);

    public static native void setSaturationValueNative(long handler, double saturation) ;


    public static native double getShadowValueNative(long handler);

    public static native void setShadowValueNative(long handler, double shadow) ;


    public static native double getSharpenValueNative(long handler);

    public static native void setSharpenValueNative(long handler, double sharpen) ;


    public static native double getTemperatureValueNative(long handler);

    public static native void setTemperatureValueNative(long handler, double temperature) ;


    public static native double getToneValueNative(long handler);

    public static native void setToneValueNative(long handler, double tone) ;


    public static native double getVignettingValueNative(long handler);

    public static native void setVignettingValueNative(long handler, double vignetting) ;


    /**
     * Starts the base with 0, then creates one native keyframe for this wrapper and gives the base
     * a copy. The assignment inside the call sets this.handler before the copy is taken.
     */
    public AdjustKeyframe() {
        super(0);
        // the base keyframe keeps its own copy of the newly created native object
        super.handler = nativeCopyHandler(this.handler = nativeCreate());

    }


    /**
     * Converts whole arrays to and from JSON in static native code, so no live wrapper is needed.
     */
    public static native String listToJson(AdjustKeyframe[] keyframes);
    public static native AdjustKeyframe[] listFromJson(String jsons);


    @Override
    public String toJson() {
        // Serializes the current native state through the overload that takes a handle.
        ensureSurvive();
        return toJson(this.handler);
    }
}
