/*
 * Holds the durations and interpolators for the translation, scale, clip and alpha channels of the
 * appear and disappear animations. Every channel starts at 200 and a linear curve. Outside code
 * can read the properties but change them only through the set functions. Each set function
 * returns the same instance, so calls chain, as in
 * setScaleDuration(300).setAlphaInterpolator(curve).
 */
package com.bytedance.creativex.mediaimport.widget.gesture.configuration

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * The durations and curves of a preview page's appear and disappear animations, per channel.
 */
class AppearOrDisappearAnimationConfiguration {
    /**
     * The four durations are independent, so one channel can run longer than another. If the scale
     * duration is 300 and the others stay at 200, scaling outlasts the rest.
     */
    var translationDuration = 200L
        private set
    var scaleDuration = 200L
        private set
    var clipDuration = 200L
        private set
    var alphaDuration = 200L
        private set
    var translationInterpolator: Interpolator = LinearInterpolator()
        private set
    var scaleInterpolator: Interpolator = LinearInterpolator()
        private set
    var clipInterpolator: Interpolator = LinearInterpolator()
        private set
    var alphaInterpolator: Interpolator = LinearInterpolator()
        private set

    /**
     * apply stores the value and returns this, which is what lets the setters chain.
     */
    fun setTranslationDuration(duration: Long) = apply { translationDuration = duration }
    fun setScaleDuration(duration: Long) = apply { scaleDuration = duration }
    fun setClipDuration(duration: Long) = apply { clipDuration = duration }
    fun setAlphaDuration(duration: Long) = apply { alphaDuration = duration }
    fun setTranslationInterpolator(interpolator: Interpolator) = apply { translationInterpolator = interpolator }
    fun setScaleInterpolator(interpolator: Interpolator) = apply { scaleInterpolator = interpolator }
    fun setClipInterpolator(interpolator: Interpolator) = apply { clipInterpolator = interpolator }
    fun setAlphaInterpolator(interpolator: Interpolator) = apply { alphaInterpolator = interpolator }
}
