package com.volcengine.easyeditor.api

/**
 * Background music item data class.
 *
 * 背景音乐项。
 *
 * @property name The name of the audio item.<br>音频项名称。
 * @property path The resource path of the audio.<br>音频资源路径。
 * @property duration The duration of the audio.<br>音频时长。
 * @property timeClipStart The start timestamp for audio trimming.<br>音频裁切起始时间点。
 * @property timeClipEnd The end timestamp for audio trimming.<br>音频裁切结束时间点。
 * @property volume The audio volume ranging from 0.0 to 1.0.<br>音量范围从0.0到1.0。
 * @property extra The extended custom parameters of the audio item.<br>音频项扩展的自定义参数。
 * @property isLooped Whether the audio plays in a loop.<br>音频是否循环播放。
 */
data class BGMItem(
    override val name: String? = "",
    override val path: String,
    override val duration: Long,
    override val timeClipStart: Long = -1,
    override val timeClipEnd: Long = -1,
    override val volume: Float = 1.0f,
    override val extra: String? = null,
    val isLooped: Boolean = false,
) : AudioItem()
