package com.volcengine.effectone.bubble

/** The actions a sticker bubble offers. */
enum class BubbleItemType {
    DELETE,
    SET_TIME_RANGE,
    EDIT
}
