package com.bytedance.ies.nle.mediapublic.util

/**
 * Wraps a Double so fields compare and copy by value.
 */
data class DoubleValue(val value: Double)
