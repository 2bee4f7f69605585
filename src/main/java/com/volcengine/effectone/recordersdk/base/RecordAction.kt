package com.volcengine.effectone.recordersdk.base

/** What the user just did with the record button or the clips. */
enum class RecordAction { START_RECORD, STOP_RECORD, DELETE_VIDEO, TAKE_PIC_START, TAKE_PIC_FINISH }
