/*
 * Identifies a composer setting by node and key, and holds a mutable value (-1 unless given), a
 * private default read through getDefaultValue, and a range; toString leaves out the default and
 * the range.
 */
package com.volcengine.effectone.recorderui.beauty.data

import androidx.annotation.Keep

@Keep
data class ComposerNode(
    val node: String = "",
    val key: String = "",
    var value: Float = -1f,
    private val defaultValue: Float = 0f,
    val range: List<Int>,
) {
    fun getDefaultValue(): Float = defaultValue

    override fun toString(): String = "ComposerNode(node=$node, key=$key, value=$value)"
}
