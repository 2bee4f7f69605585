package com.bytedance.ies.nle.mediapublic.util

/**
 * Wraps a Float so fields compare and copy by value.
 */
data class FloatValue(val value: Float)

/** The value a keyframe property takes when no keyframe sets it. */
val DEFAULT_FLOAT = FloatValue(0f)
