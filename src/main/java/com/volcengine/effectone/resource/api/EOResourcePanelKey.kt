package com.volcengine.effectone.resource.api

/**
 * The resource panels; value is the panel key of their config (local JSON or online request).
 */
enum class EOResourcePanelKey(val value: String) {
    PREVIEW_EDITOR_EFFECT("preview_editor_effect"),
    PREVIEW_EDITOR_FILTER("preview_editor_filter"),
    PREVIEW_EDITOR_FONT("preview_editor_font"),
    PREVIEW_EDITOR_INFO_STICKER("preview_editor_info_sticker"),
    PREVIEW_EDITOR_MUSIC("preview_editor_music"),
    PREVIEW_EDITOR_STICKER("preview_editor_sticker"),
    PREVIEW_EDITOR_VOICE("preview_editor_voice"),
    RECORDER_BEAUTY("recorder_beauty"),
    RECORDER_FILTER("recorder_filter"),
    RECORDER_MUSIC("recorder_music"),
    RECORDER_STICKER("recorder_sticker"),
    RECORDER_DUET("recorder_duet"),
    TRACK_EDITOR_MUSIC("track_editor_music"),
    TRACK_EDITOR_SOUND("track_editor_sound"),
    TRACK_EDITOR_TRANSITION("track_editor_transition"),
    TALNENOR_TEMPLATES("talnenor_templates")
}
