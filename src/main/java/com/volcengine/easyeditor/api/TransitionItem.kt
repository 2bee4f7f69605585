package com.volcengine.easyeditor.api

/**
 * 转场数据
 * [path] 转场路径
 * [isOverlap] 是否重叠
 * [duration] 转场时长
 * [extra] 透传字段
 */
data class TransitionItem(
    val path: String,
    val isOverlap: Boolean = false,
    val duration: Long? = null,
    val extra: String? = null,
)
