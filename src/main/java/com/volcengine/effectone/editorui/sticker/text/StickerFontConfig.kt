/*
 * Holds a font panel key and whether fonts load lazily; both fields are mutable.
 */
package com.volcengine.effectone.editorui.sticker.text

data class StickerFontConfig(var fontPanel: String = "textfont", var lazyLoadFont: Boolean = false)
