package com.volcengine.easyeditor.api

/**
 * Audio recording/voiceover item data class.
 *
 * 录音/配音项。
 *
 * @property name The name of the audio item.<br>音频项名称。
 * @property path The resource path of the audio.<br>音频资源路径。
 * @property startTime The start timestamp of the audio.<br>音频起始时间点。
 * @property endTime The end timestamp of the audio.<br>音频结束时间点。
 * @property duration The duration of the audio.<br>音频时长。
 * @property timeClipStart The start timestamp for audio trimming.<br>音频裁切起始时间点。
 * @property timeClipEnd The end timestamp for audio trimming.<br>音频裁切结束时间点。
 * @property volume The audio volume ranging from 0.0 to 1.0.<br>音量范围从0.0到1.0。
 * @property extra The extended custom parameters of the audio item.<br>音频项扩展的自定义参数。
 */
data class AudioRecordItem(
    override val name: String? = "",
    override val path: String,
    var startTime: Long,
    var endTime: Long,
    override var duration: Long,
    override val timeClipStart: Long = -1,
    override val timeClipEnd: Long = -1,
    override val volume: Float = 1.0f,
    override val extra: String? = null,
) : AudioItem()
