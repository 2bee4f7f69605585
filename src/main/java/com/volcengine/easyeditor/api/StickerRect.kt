package com.volcengine.easyeditor.api

/***
 * 贴纸的中心坐标，缩放比与旋转角，在画布上的贴纸。
 * @param width 贴纸宽度
 * @param height 贴纸高度
 * @param centerX 水平坐标位置，以中心点为基准
 * @param centerY 垂直坐标位置，以中心点为基准
 * @param rotation 旋转角度
 * @param scale   缩放比
 */
data class StickerRect(
    val width: Float? = null,
    val height: Float? = null,
    val centerX: Float? = null,
    val centerY: Float? = null,
    val rotation: Float? = null,
    val scale: Float? = null,
)
