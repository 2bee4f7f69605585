/*
 * Mutable start and end indices of an underlined span, with equality on both ends, cloning as a
 * copy, and a bounds check.
 */
package com.volcengine.effectone.editorui.sticker.text

import androidx.annotation.Keep

@Keep
class TextStickerTextUnderlineIndexRange(var start: Int, var end: Int) : Cloneable {
    public override fun clone(): TextStickerTextUnderlineIndexRange {
        return TextStickerTextUnderlineIndexRange(start, end)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is TextStickerTextUnderlineIndexRange && start == other.start && end == other.end
    }

    override fun hashCode(): Int {
        // Only start is hashed, which agrees with equals because equal ranges share a start.
        return start
    }

    /**
     * 判断 len > 0、start >= 0、end 不超过 len，且 end - start 必须 > 0；
     */
    fun isValid(len: Int): Boolean {
        // For len 5: (0,5) passes, (2,2) fails as empty, (3,6) fails past the end.
        return len > 0 && (start >= 0) && (end <= len) && (end - start > 0)
    }

}
