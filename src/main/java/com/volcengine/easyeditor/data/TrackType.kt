package com.volcengine.easyeditor.data

/** The easy editor's kind of a track, stored by name in the track's "extra_track_type" extra. */
enum class TrackType {
    AUDIO_BGM,
    AUDIO_SOUND,
    AUDIO_RECORD,
    TTS,
    EFFECT,
    EFFECT_FACE,
    FILTER,
    STICKER_INFO,
    STICKER_IMAGE,
    STICKER_TEXT_PLACEHOLDER,
}
