package com.volcengine.ck.highlight.data

/**
 * Media type codes; IMAGE and VIDEO occupy separate bits, 1 and 2.
 */
object EOMediaType {

    /**
     * 未知
     */
    const val UNKNOWN = 0

    /**
     * 图片
     */
    const val IMAGE = 1 shl 0

    /**
     * 视频
     */
    const val VIDEO = 1 shl 1
}
