/*
 * Wraps a list of Float values; the class adds no behavior of its own.
 */
package com.bytedance.ies.talnenor.veadapter

class FloatArrayValue(val value: List<Float>) {
}
