/*
 * Defines string keys for extra values attached to editor data: effect track layer and track type,
 * canvas colour and aspect ratio, background-music clip bounds, audio loop and volume flags,
 * user-modification and original-ratio markers, pass-through fields, audio filter and record
 * layer, and sticker type and size.
 */
package com.volcengine.easyeditor.data

/**
 * 内部通用数据定义
 */
object Constants {

    /**
     * Each value is its constant's name in lower case, which keeps every key distinct; a new key
     * should follow the same pattern.
     */
    const val EXTRA_EFFECT_TRACK_LAYER = "extra_effect_track_layer"
    const val EXTRA_TRACK_TYPE = "extra_track_type"

    const val EXTRA_CANVAS_COLOR = "extra_canvas_color"

    const val EXTRA_CANVAS_ASPECT_RATIO = "extra_canvas_aspect_ratio"

    const val EXTRA_CANVAS_ASPECT_RATIO_IS_ORIGINAL = "extra_canvas_aspect_ratio_is_original"

    /**
     * Read together with the end key below as one start/end pair for a background-music clip.
     */
    const val EXTRA_BGM_INIT_TIME_CLIP_START = "extra_bgm_init_time_clip_start"

    const val EXTRA_BGM_INIT_TIME_CLIP_END = "extra_bgm_init_time_clip_end"

    /**
     * 是否循环播放
     */
    const val EXTRA_IS_AUDIO_LOOPED = "extra_is_audio_looped"

    /**
     * 是否启用音量调节
     */
    const val EXTRA_IS_VOLUME_ENABLED = "extra_is_volume_enabled"

    /**
     * 标记是否由用户修改
     */
    const val EXTRA_IS_MODIFIED_BY_USER = "extra_is_modified_by_user"

    /**
     * 画布原始比例
     */
    const val EXTRA_ORIGINAL_CANVAS_RATIO = "extra_original_canvas_ratio"

    /**
     * 透传字段
     *
     * extra_sticker_extra 贴纸扩展字段
     *
     * extra_transition_extra 转场扩展字段
     *
     * extra_crop_extra 裁剪扩展字段
     *
     * extra_face_effect_extra 特效扩展字段
     *
     * extra_audio_extra 音频扩展字段
     */
    const val EXTRA_STICKER_EXTRA = "extra_sticker_extra"
    /**
     * These pass-through keys carry caller-supplied data, such as a TransitionItem's extra string.
     */
    const val EXTRA_TRANSITION_EXTRA = "extra_transition_extra"
    const val EXTRA_CROP_EXTRA = "extra_crop_extra"
    const val EXTRA_FACE_EFFECT_EXTRA = "extra_face_effect_extra"
    const val EXTRA_AUDIO_EXTRA = "extra_audio_extra"


    const val EXTRA_AUDIO_FILTER_ITEM = "extra_audio_filter_item"

    const val EXTRA_AUDIO_RECORD_LAYER = "extra_audio_record_layer"

    // 贴纸类型
    const val EXTRA_STICKER_TYPE = "extra_sticker_type"

    // 贴纸素材宽高
    const val EXTRA_STICKER_WIDTH = "extra_sticker_width"
    /**
     * Read together with the width key above to give a sticker asset's size.
     */
    const val EXTRA_STICKER_HEIGHT = "extra_sticker_height"
}
