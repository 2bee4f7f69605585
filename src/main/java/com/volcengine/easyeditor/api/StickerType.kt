/*
 * Three sticker kinds, each with a like-named STICKER_ entry in TrackType.
 */
package com.volcengine.easyeditor.api

enum class StickerType {
    INFO_STICKER,
    IMAGE_STICKER,
    TEXT_STICKER_PLACEHOLDER,
}
