package com.volcengine.effectone.data

/**
 * 转场 - 传入参数
 */
data class EOResourceTransitionParams(
    val path: String? = null,
    val overlap: Int? = null,
)
