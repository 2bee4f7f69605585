package com.volcengine.effectone.recorderui.widget

/** What the record button takes: a video, a picture, or a highlight clip. */
enum class RecordMode {
    VIDEO,
    PICTURE,
    HIGHLIGHT
}
