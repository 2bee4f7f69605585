package com.volcengine.effectone.data

/**
 * 滤镜 - 传入参数
 * @param intensity 相较于原始比例
 * @param path 用逗号隔开的滤镜名称
 */
data class EOResourceFilterParams(
    val intensity: Int = 80,
    val path: String = "",
    val range: List<Int> = emptyList(),
)
