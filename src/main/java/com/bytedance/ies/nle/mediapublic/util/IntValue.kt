/*
 * Wraps a single Int in a data class with value-based equality.
 */
package com.bytedance.ies.nle.mediapublic.util

data class IntValue(val value: Int)
