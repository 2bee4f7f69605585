/*
 * Wraps one sticker text string; @Keep shields it from code shrinking.
 */
package com.volcengine.effectone.editorui.sticker.text

import androidx.annotation.Keep

@Keep
class TextStickerString(val str: String)
