package com.bytedance.ies.nle.mediapublic.util

/**
 * Wraps a Double so fields compare and copy by value.
 */
data class DoubleValue(val value: Double) {
    constructor(value: Float) : this(value.toDouble())
}

/** The value a keyframe property takes when no keyframe sets it. */
val DEFAULT_DOUBLE = DoubleValue(0.0)
