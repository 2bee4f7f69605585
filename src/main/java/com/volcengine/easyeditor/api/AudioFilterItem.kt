package com.volcengine.easyeditor.api

/**
 * Audio filter item data class.
 *
 * 音频滤镜项。
 *
 * @param path The resource path of the filter.<br>滤镜资源路径。
 * @param name The name of the filter item.<br>滤镜项名称。
 */
data class AudioFilterItem(
    val path: String,
    val name: String = "",
)
