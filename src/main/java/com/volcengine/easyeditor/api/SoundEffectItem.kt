/*
 * Describes a sound effect as an AudioItem: path and duration are required, clip start and end
 * default to -1, and volume defaults to 1f.
 */
package com.volcengine.easyeditor.api

data class SoundEffectItem(
    override val name: String? = "",
    override val path: String,
    override val duration: Long,
    override val timeClipStart: Long = -1,
    override val timeClipEnd: Long = -1,
    override val volume: Float = 1f,
    override val extra: String? = null,
) : AudioItem()
