package com.bytedance.ies.nle.mediapublic.util

/**
 * Wraps a Float so fields compare and copy by value.
 */
data class FloatValue(val value: Float)
