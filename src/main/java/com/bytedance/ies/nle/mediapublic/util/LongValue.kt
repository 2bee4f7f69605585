package com.bytedance.ies.nle.mediapublic.util

/**
 * Gson serializes this as an object with a single value field.
 */
data class LongValue(val value: Long)
