/*
 * Data property holding one DoubleValue intensity, defaulting to DEFAULT_DOUBLE.
 */
package com.bytedance.ies.talnenor.veadapter

data class IntensityProperty(val intensity: DoubleValue = DEFAULT_DOUBLE) : Property() {
}
