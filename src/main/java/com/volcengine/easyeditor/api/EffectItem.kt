package com.volcengine.easyeditor.api

/**
 * Effect item data class
 *
 * 特效项
 *
 * @param path The path of the effect resource.<br>特效资源路径。
 */
data class EffectItem(
    val path: String
)
