/*
 * Describes one media item to recognize: its id, path, EOMediaType code, size, duration and timing
 * fields.
 */
package com.volcengine.ck.highlight.data

data class EORecognizeMedia constructor(
    val id: String,
    val path: String,
    /**
     * [EOMediaType]IMAGE VIDEO
     */
    val type: Int,
    val width: Int,
    val height: Int,
    /**
     * 时长
     */
    val duration: Long = 0,
    val date: Int = 0,
    /**
     * 开始时间
     */
    val startTime: Int = 0
)
