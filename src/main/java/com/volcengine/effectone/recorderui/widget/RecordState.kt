package com.volcengine.effectone.recorderui.widget

/** Where the record button is: idle, recording, or stopping a recording. */
enum class RecordState {
    NO_RECORD,
    IS_RECORDING,
    IS_STOPRECORDING
}
