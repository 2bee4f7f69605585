/*
 * Pairs an underline index range with anchor info, and counts as valid exactly when the range's
 * own isValid check passes for the given length.
 */
package com.volcengine.effectone.editorui.sticker.text

import androidx.annotation.Keep

@Keep
data class InteractTextStructWrap(val range: TextStickerTextUnderlineIndexRange, val struct: AVCreateAnchorInfo) {

    fun isValid(len: Int): Boolean {
        return range.isValid(len)
    }
}
