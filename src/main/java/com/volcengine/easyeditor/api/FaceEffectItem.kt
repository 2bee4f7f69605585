/*
 * Describes a face effect; its validity and emptiness are derived from its three fields.
 */
package com.volcengine.easyeditor.api

data class FaceEffectItem(
    val path: String,
    val name: String = "",
    val extra: String? = null
) {
    val isValid: Boolean
        get() = path.isNotEmpty()

    /**
     * Empty only when all three fields are empty, and a null extra counts as empty.
     */
    val isEmpty: Boolean
        get() = path.isEmpty() && name.isEmpty() && extra.isNullOrEmpty()
}
