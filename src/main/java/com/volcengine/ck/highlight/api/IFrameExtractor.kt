package com.volcengine.ck.highlight.api

/**
 * Implementations choose which timestamps of a video get frames extracted.
 */
interface IFrameExtractor {
    /**
     * extract frame times
     * @param videoTime video length
     * @return array of frame times
     */
    fun extract(videoTime: Long): LongArray

    // gap between extracted frames
    fun frameGap(): Int
}
