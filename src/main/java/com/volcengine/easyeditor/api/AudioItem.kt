package com.volcengine.easyeditor.api

/**
 * Audio item abstract class.
 *
 * 音频项抽象类。
 */
abstract class AudioItem {
    /**
     * The name of the audio item.
     *
     * 音频项名称。
     */
    abstract val name: String?

    /**
     * The resource path of the audio.
     *
     * 音频资源路径。
     */
    abstract val path: String

    /**
     * The duration of the audio.
     *
     * 音频时长。
     */
    abstract val duration: Long

    /**
     * The start timestamp for audio trimming.
     *
     * 音频裁切起始时间点。
     */
    abstract val timeClipStart: Long

    /**
     * The end timestamp for audio trimming.
     *
     * 音频裁切结束时间点。
     */
    abstract val timeClipEnd: Long

    /**
     * The audio volume ranging from 0.0 to 1.0.
     *
     * 音量范围从0.0到1.0。
     */
    abstract val volume: Float

    /**
     * The extended custom parameters of the audio item.
     *
     * 音频项扩展的自定义参数。
     */
    abstract val extra: String?
}
