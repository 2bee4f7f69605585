/*
 * Fallback default font size for text stickers.
 */
package com.volcengine.effectone.editorui.sticker.text

const val TEXTSTICKER_BACK_UP_DEFAULT_FONT_SIZE = 24
