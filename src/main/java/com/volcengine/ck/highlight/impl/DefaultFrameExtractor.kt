/*
 * Samples video frames at a fixed one-second gap.
 */
package com.volcengine.ck.highlight.impl

import com.volcengine.ck.highlight.api.IFrameExtractor

class DefaultFrameExtractor : IFrameExtractor {
    /**
     * 抽帧间隔毫秒
     */
    override fun frameGap(): Int {
        return 1000
    }

    override fun extract(videoTime: Long): LongArray {
        // Truncated division plus one includes time 0 and the last whole gap: 2500 ms gives 3
        // stamps, 0, 1000 and 2000.
        val array = LongArray(((((videoTime / frameGap()).toInt()) + 1)))
        for (index in array.indices) {
            array[index] = (frameGap() * index).toLong()
        }
        return array
    }
}
