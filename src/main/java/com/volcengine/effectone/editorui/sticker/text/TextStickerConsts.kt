/*
 * Shared constants for text stickers: style modes, alignment, touch states, default colours,
 * background alpha and padding sizes.
 */
package com.volcengine.effectone.editorui.sticker.text

/**
 * Style modes are the distinct bits 1, 2 and 4, so they can be combined with or; -1 means none.
 */
const val TEXT_MODE_NORMAL = 1//单纯的文字颜色
const val TEXT_MODE_BG_FULL = 1 shl 1//背景的样式
const val TEXT_MODE_STROKE = 1 shl 2//描边样式
internal const val TEXT_MODE_NONE = -1

const val ALIGN_MODE_LEFT = 1
const val ALIGN_MODE_MIDDLE = 1 shl 1
const val ALIGN_MODE_RIGHT = 3

const val TOUCH_MODE_IDLE = 0//空闲状态
const val TOUCH_MODE_MOVE = 1//移动状态

const val TEXT_COLOR_DEFAULT = 0xFFFFFFFF.toInt()//默认颜色，白色
const val TEXT_COLOR_BLACK = 0xFF000000.toInt()//黑色
const val BG_ALPHA_DEFAULT = 153//字体背景颜色的透明度
const val BG_COLOR_TRANSPARENT = 0//字体背景颜色，透明

/**
 * 文字编辑背景框默认padding
 */
const val LR_PADDING = 8
const val TB_PADDING = 6
const val RECTANGLE_GAP = 6
const val BG_RADIUS = 5
