/*
 * Wraps a native keyframe behind a long handle as a subclass of Keyframe, exposing double values
 * such as alpha, brightness and volume, two Point values and a MaskConfig. Both this class and
 * Keyframe have fields named handler and released, and the subclass fields hide the base ones.
 * Methods written here therefore use the subclass handle, while the constructors also give the
 * base class a handle of its own. Accessors call ensureSurvive, then forward the handle to a
 * static native getter or setter. finalize releases this class's handle before handing over to
 * Keyframe's finalize.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class VideoKeyframe extends Keyframe {
    /**
     * Hides Keyframe's field of the same name; getHandler, ensureSurvive and the JSON methods are
     * overridden so that calls made through a Keyframe reference act on this field instead of the
     * base one.
     */
    long handler = 0;
    public static native long nativeCreate();
    public static native long nativeCopyHandler(long handler);
    public static native void nativeRelease(long handler);
    @Override
    public long getHandler() {
        return handler;
    }
    /**
     * Also hides a base-class field of the same name; within this class, only finalize sets it to
     * true, and the copy constructor copies it.
     */
    boolean released = false;
    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            a_2.r("VideoKeyframe is dead object");
        }
    }
    /**
     * Static and bound to no handle, so no liveness check runs before them.
     */
    public static native VideoKeyframe[] listFromJson(String json);
    public static native String listToJson(VideoKeyframe[] list);
    /**
     * Overridden so that the explicit-handle JSON pair dispatches to this class's native
     * implementation even when it is called through a Keyframe reference.
     */
    @Override
    public native String toJson(long nativeHandler);
    @Override
    public native void fromJson(long nativeHandler, String json);

    @Override
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }
    @Override
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    /**
     * Each getter below checks liveness and then reads the value through the static native method
     * using this class's handle; nothing is cached in Java fields.
     */
    public double getAlpha() {
        ensureSurvive();
        return getAlphaNative(handler);
    }
    public static native double getAlphaNative(long handler);
    public double getBrightnessValue() {
        ensureSurvive();
        return getBrightnessValueNative(handler);
    }
    public static native double getBrightnessValueNative(long handler);
    public double getChromaIntensity() {
        ensureSurvive();
        return getChromaIntensityNative(handler);
    }
    public static native double getChromaIntensityNative(long handler);
    public double getChromaShadow() {
        ensureSurvive();
        return getChromaShadowNative(handler);
    }
    public static native double getChromaShadowNative(long handler);
    public double getContrastValue() {
        ensureSurvive();
        return getContrastValueNative(handler);
    }
    public static native double getContrastValueNative(long handler);
    public double getFadeValue() {
        ensureSurvive();
        return getFadeValueNative(handler);
    }
    public static native double getFadeValueNative(long handler);
    public double getFilterValue() {
        ensureSurvive();
        return getFilterValueNative(handler);
    }
    public static native double getFilterValueNative(long handler);
    public double getHighlightValue() {
        ensureSurvive();
        return getHighlightValueNative(handler);
    }
    public static native double getHighlightValueNative(long handler);
    public double getLastVolume() {
        ensureSurvive();
        return getLastVolumeNative(handler);
    }
    public static native double getLastVolumeNative(long handler);
    public double getLightSensationValue() {
        ensureSurvive();
        return getLightSensationValueNative(handler);
    }
    public static native double getLightSensationValueNative(long handler);
    /**
     * The MaskConfig comes from native code; to change the keyframe's mask, pass a MaskConfig to
     * setMaskConfig, which hands it with the handle to setMaskConfigNative.
     */
    public MaskConfig getMaskConfig() {
        ensureSurvive();
        return getMaskConfigNative(handler);
    }
    public static native MaskConfig getMaskConfigNative(long handler);
    public double getParticleValue() {
        ensureSurvive();
        return getParticleValueNative(handler);
    }
    public static native double getParticleValueNative(long handler);
    /**
     * Position and scale come back as Point objects built by native code, unlike the double-valued
     * getters around them.
     */
    public Point getPosition() {
        ensureSurvive();
        return getPositionNative(handler);
    }
    public static native Point getPositionNative(long handler);
    public double getRotation() {
        ensureSurvive();
        return getRotationNative(handler);
    }
    public static native double getRotationNative(long handler);
    public double getSaturationValue() {
        ensureSurvive();
        return getSaturationValueNative(handler);
    }
    public static native double getSaturationValueNative(long handler);
    public Point getScale() {
        ensureSurvive();
        return getScaleNative(handler);
    }
    public static native Point getScaleNative(long handler);
    public double getShadowValue() {
        ensureSurvive();
        return getShadowValueNative(handler);
    }
    public static native double getShadowValueNative(long handler);
    public double getSharpenValue() {
        ensureSurvive();
        return getSharpenValueNative(handler);
    }
    public static native double getSharpenValueNative(long handler);
    public double getTemperatureValue() {
        ensureSurvive();
        return getTemperatureValueNative(handler);
    }
    public static native double getTemperatureValueNative(long handler);
    public double getToneValue() {
        ensureSurvive();
        return getToneValueNative(handler);
    }
    public static native double getToneValueNative(long handler);
    public double getVignettingValue() {
        ensureSurvive();
        return getVignettingValueNative(handler);
    }
    public static native double getVignettingValueNative(long handler);
    public double getVolume() {
        ensureSurvive();
        return getVolumeNative(handler);
    }
    public static native double getVolumeNative(long handler);
    /**
     * Setters mirror the getters: after the liveness check, the stored handle and new value go to
     * the static native setter. No range is enforced on the Java side, so a value such as -1.0 for
     * alpha reaches native code unchanged.
     */
    public void setAlpha(double alpha) {
        ensureSurvive();
        setAlphaNative(handler, alpha);
    }
    public static native void setAlphaNative(long handler, double alpha);
    public void setBrightnessValue(double brightnessValue) {
        ensureSurvive();
        setBrightnessValueNative(handler, brightnessValue);
    }
    public static native void setBrightnessValueNative(long handler, double brightnessValue);
    public void setChromaIntensity(double chromaIntensity) {
        ensureSurvive();
        setChromaIntensityNative(handler, chromaIntensity);
    }
    public static native void setChromaIntensityNative(long handler, double chromaIntensity);
    public void setChromaShadow(double chromaShadow) {
        ensureSurvive();
        setChromaShadowNative(handler, chromaShadow);
    }
    public static native void setChromaShadowNative(long handler, double chromaShadow);
    public void setContrastValue(double contrastValue) {
        ensureSurvive();
        setContrastValueNative(handler, contrastValue);
    }
    public static native void setContrastValueNative(long handler, double contrastValue);
    public void setFadeValue(double fadeValue) {
        ensureSurvive();
        setFadeValueNative(handler, fadeValue);
    }
    public static native void setFadeValueNative(long handler, double fadeValue);
    public void setFilterValue(double filterValue) {
        ensureSurvive();
        setFilterValueNative(handler, filterValue);
    }
    public static native void setFilterValueNative(long handler, double filterValue);
    public void setHighlightValue(double highlightValue) {
        ensureSurvive();
        setHighlightValueNative(handler, highlightValue);
    }
    public static native void setHighlightValueNative(long handler, double highlightValue);
    public void setLastVolume(double lastVolume) {
        ensureSurvive();
        setLastVolumeNative(handler, lastVolume);
    }
    public static native void setLastVolumeNative(long handler, double lastVolume);
    public void setLightSensationValue(double lightSensationValue) {
        ensureSurvive();
        setLightSensationValueNative(handler, lightSensationValue);
    }
    public static native void setLightSensationValueNative(long handler, double lightSensationValue);
    /**
     * The MaskConfig is passed to native code as a whole object along with the handle, not split
     * into separate values.
     */
    public void setMaskConfig(MaskConfig maskConfig) {
        ensureSurvive();
        setMaskConfigNative(handler, maskConfig);
    }
    public static native void setMaskConfigNative(long handler, MaskConfig maskConfig);
    public void setParticleValue(double particleValue) {
        ensureSurvive();
        setParticleValueNative(handler, particleValue);
    }
    public static native void setParticleValueNative(long handler, double particleValue);
    /**
     * Position and scale are passed as Point objects, the same way the matching getters return
     * them.
     */
    public void setPosition(Point position) {
        ensureSurvive();
        setPositionNative(handler, position);
    }
    public static native void setPositionNative(long handler, Point position);
    public void setRotation(double rotation) {
        ensureSurvive();
        setRotationNative(handler, rotation);
    }
    public static native void setRotationNative(long handler, double rotation);
    public void setSaturationValue(double saturationValue) {
        ensureSurvive();
        setSaturationValueNative(handler, saturationValue);
    }
    public static native void setSaturationValueNative(long handler, double saturationValue);
    public void setScale(Point scale) {
        ensureSurvive();
        setScaleNative(handler, scale);
    }
    public static native void setScaleNative(long handler, Point scale);
    public void setShadowValue(double shadowValue) {
        ensureSurvive();
        setShadowValueNative(handler, shadowValue);
    }
    public static native void setShadowValueNative(long handler, double shadowValue);
    public void setSharpenValue(double sharpenValue) {
        ensureSurvive();
        setSharpenValueNative(handler, sharpenValue);
    }
    public static native void setSharpenValueNative(long handler, double sharpenValue);
    public void setTemperatureValue(double temperatureValue) {
        ensureSurvive();
        setTemperatureValueNative(handler, temperatureValue);
    }
    public static native void setTemperatureValueNative(long handler, double temperatureValue);
    public void setToneValue(double toneValue) {
        ensureSurvive();
        setToneValueNative(handler, toneValue);
    }
    public static native void setToneValueNative(long handler, double toneValue);
    public void setVignettingValue(double vignettingValue) {
        ensureSurvive();
        setVignettingValueNative(handler, vignettingValue);
    }
    public static native void setVignettingValueNative(long handler, double vignettingValue);
    public void setVolume(double volume) {
        ensureSurvive();
        setVolumeNative(handler, volume);
    }
    public static native void setVolumeNative(long handler, double volume);

    /**
     * The base class starts with handle 0 because Java requires the super call first, and the
     * handle to copy exists only once nativeCreate has returned; the base field is filled in
     * afterwards.
     */
    public VideoKeyframe() {
        super(0);
        this.handler = nativeCreate();
        // the base class keeps its own copy of the native object
        super.handler = nativeCopyHandler(this.handler);
    }
    /**
     * Because super(handler) must run first, the base class receives the raw handle even when it
     * is 0. The early return then leaves this class's handle at 0, so every accessor reaches the
     * a_2.r call. A nonzero handle goes through nativeCopyHandler, and the returned value is what
     * this instance releases.
     */
    public VideoKeyframe(long handler) {
        super(handler);
        if (handler == 0) return;

        this.handler = nativeCopyHandler(handler);
    }
    /**
     * super(dataModel) hands the source to the base class before dataModel.ensureSurvive runs,
     * since Java requires the super call first. Only afterwards is the source checked and its
     * released flag and a copy of its handle stored in this class's fields.
     */
    public VideoKeyframe(VideoKeyframe dataModel) {
        super(dataModel);
        dataModel.ensureSurvive();
        this.released = dataModel.released;
        this.handler = nativeCopyHandler(dataModel.handler);
    }

    @Override
    public void finalize() throws Throwable {
        // Releases this class's handle at most once and zeroes it; super.finalize then runs
        // Keyframe's cleanup for the base-class fields.
        if (!released && handler != 0) nativeRelease(handler);
        released = true;
        handler = 0;
        super.finalize();
    }
}
