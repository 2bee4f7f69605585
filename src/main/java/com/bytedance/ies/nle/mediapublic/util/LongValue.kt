package com.bytedance.ies.nle.mediapublic.util

/**
 * Gson serializes this as an object with a single value field.
 */
data class LongValue(val value: Long) {
    constructor(value: Int) : this(value.toLong())
}

/** The value a keyframe property takes when no keyframe sets it. */
val DEFAULT_LONG = LongValue(0L)
