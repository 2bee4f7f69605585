/*
 * Pairs a media item with its recognition results and extra values, and derives one score for the
 * whole media from those results.
 */
package com.volcengine.ck.highlight.data

import com.volcengine.ck.highlight.utils.isImage
import com.volcengine.ck.highlight.utils.isVideo

/**
 * 按照Media(图片、视频)维度的识别数据
 *
 */
data class EOResultByMedia(
    val media: EORecognizeMedia,
    val eoHLResults: List<EOHLResult>,
    val extra: Map<String, Any> = emptyMap()
) {
    val mediaScore: Float
        /**
         * 图片取第一个结果的分数，视频取最高分
         */
        get() =
            if (media.isImage() && eoHLResults.isNotEmpty()) {
                eoHLResults.first().score
            } else if (media.isVideo() && eoHLResults.isNotEmpty()) {
                eoHLResults.maxOf { it.score }
            } else
                0f


    fun getExtra(key: String): Any? {
        return extra[key]
    }

}
