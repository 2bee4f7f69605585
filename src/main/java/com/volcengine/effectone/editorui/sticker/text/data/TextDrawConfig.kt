/*
 * Mutable set of drawing settings for a text sticker, such as geometry, lines, color, font, stroke
 * and spacing. Every field has a default, so a no-argument instance can be filled in field by
 * field.
 */
package com.volcengine.effectone.editorui.sticker.text.data

import android.graphics.Color
import android.graphics.Typeface

import java.util.ArrayList

class TextDrawConfig(
    var rotation: Float = 0f,
    var scale: Float = 1.0f,
    var textList: List<String> = ArrayList(),
    var textMode: Int = 1,
    var textColor: Int = Color.WHITE,
    var applyShadow: Boolean = false,
    var alignMode: Int = 2,
    var typeface: Typeface = Typeface.DEFAULT,
    var fontSize: Float = 28f,
    var strokeWidth: Float = 4f,
    var alpha: Float = 1.0f,

    var extraLineSpacing: Int = 0,
    var yOffset: Int = 0,
    var isLeftAxis: Boolean = false,
    var maxTBPadding: Float = -1f,

    var textLabelDrawableResId: Int = -1,
    var textLabelHeightInPx: Int = -1
)
