/*
 * Builds a new TextDrawConfig from a TextStickerRenderModel, copying its text and style fields and
 * setting shadow, offset, axis, padding and label fields to fixed values.
 */
@file:JvmName("TextDrawConfigKt")

package com.volcengine.effectone.editorui.sticker.text.data

import android.graphics.Typeface

fun TextStickerRenderModel.toTextDrawConfig(
    typeFaceLoader: TypeFaceLoader,
    updatedScale: Float = 1F
): TextDrawConfig {
    val textDrawConfig = TextDrawConfig()
    // Only one trailing newline is removed per line, so "a\n\n" becomes "a\n".
    textDrawConfig.textList = textList.map { it.removeSuffix("\n") }
    textDrawConfig.textMode = textMode
    textDrawConfig.textColor = textColor
    textDrawConfig.applyShadow = false
    textDrawConfig.alignMode = alignMode
    // A null from the loader falls back to the default typeface.
    textDrawConfig.typeface = typeFaceLoader.loadTypeFace(fontType) ?: Typeface.DEFAULT
    textDrawConfig.fontSize = fontSize.toFloat()
    textDrawConfig.strokeWidth = strokeWidth
    textDrawConfig.alpha = alpha
    textDrawConfig.scale = updatedScale
    textDrawConfig.yOffset = 0
    textDrawConfig.isLeftAxis = false
    textDrawConfig.maxTBPadding = -1f
    // 不绘制
    textDrawConfig.textLabelDrawableResId = -1
    textDrawConfig.textLabelHeightInPx = -1

    return textDrawConfig
}
