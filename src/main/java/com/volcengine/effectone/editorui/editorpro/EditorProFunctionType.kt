/*
 * String tags for every editor function, set as PanelItem tags when the panel tree is built and
 * used to find a group again by tag. They fall into video, BGM, sound, add-music and top-level
 * group sets, and each value is distinct, so a lookup by tag matches one function only.
 */
package com.volcengine.effectone.editorui.editorpro

object EditorProFunctionType {
    const val TYPE_VIDEO_SPLIT = "type_video_split"
    const val TYPE_VIDEO_REPLACE = "type_video_replace"
    const val TYPE_VIDEO_DELETE = "type_video_delete"
    const val TYPE_VIDEO_SPEED = "type_video_speed"
    const val TYPE_VIDEO_CLIP = "type_video_clip"
    const val TYPE_VIDEO_CROP = "type_video_crop"
    const val TYPE_VIDEO_RATIO = "type_video_ratio"
    const val TYPE_VIDEO_ROTATE = "type_video_rotate"
    const val TYPE_VIDEO_MUSIC = "type_video_music"
    const val TYPE_VIDEO_VOLUME = "type_video_volume"

    const val TYPE_BGM_SPLIT = "type_bgm_split"
    const val TYPE_BGM_REPLACE = "type_bgm_replace"
    const val TYPE_BGM_DELETE = "type_bgm_delete"
    const val TYPE_BGM_SPEED = "type_bgm_speed"
    const val TYPE_BGM_VOLUME = "type_bgm_volume"

    const val TYPE_SOUND_SPLIT = "type_sound_split"
    const val TYPE_SOUND_REPLACE = "type_sound_replace"
    const val TYPE_SOUND_DELETE = "type_sound_delete"
    const val TYPE_SOUND_SPEED = "type_sound_speed"
    const val TYPE_SOUND_VOLUME = "type_sound_volume"

    /**
     * These two tags sit under the video music entry as sub-items, not in the BGM or sound groups.
     */
    const val TYPE_MUSIC_BGM_ADD = "type_music_bgm_add"
    const val TYPE_MUSIC_SOUND_ADD = "type_music_sound_add"

    /**
     * Tags of the three top-level groups that a track selection looks up by track kind.
     */
    const val TYPE_FUNCTION_VIDEO = "type_function_video"
    const val TYPE_FUNCTION_BGM = "type_function_bgm"
    const val TYPE_FUNCTION_SOUND = "type_function_sound"
}
