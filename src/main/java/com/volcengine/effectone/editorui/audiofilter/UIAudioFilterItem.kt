/*
 * Holds a display name and a path as an immutable pair.
 */
package com.volcengine.effectone.editorui.audiofilter

data class UIAudioFilterItem(
    val name: String,
    val path: String,
) {
}
