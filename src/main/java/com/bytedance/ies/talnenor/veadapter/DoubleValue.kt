/*
 * Wraps one Double; as a data class, equality compares the value.
 */
package com.bytedance.ies.talnenor.veadapter

data class DoubleValue(val value: Double)
