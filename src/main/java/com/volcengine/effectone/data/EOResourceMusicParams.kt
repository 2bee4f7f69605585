package com.volcengine.effectone.data

/**
 * 音乐 - 传入参数
 */
data class EOResourceMusicParams(
    val path: String? = null,
    val duration: String? = null,
    val author: String? = null,
)
