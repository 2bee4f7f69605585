/*
 * Wraps a list of floats so two values compare element by element.
 */
package com.bytedance.ies.nle.mediapublic.util

data class FloatArrayValue(val value: List<Float>)
