/*
 * Answers the native request for which video frames to extract: ExtraFrame uses the injected
 * strategy when one is set, and the default otherwise.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.IExtractFrameStrategy
import com.bytedance.ilasdk.jni.ExtraFrameDelegate
import com.bytedance.ilasdk.jni.LongVector

class ExtractFrameStrategy(private val impl: IExtractFrameStrategy? = null) : ExtraFrameDelegate(),
    IExtractFrameStrategy {
    override fun ExtraFrame(duration_ms: Long): LongVector {
        return impl?.strategyGet(duration_ms) ?: strategyGet(duration_ms)
    }

    override fun strategyGet(videoDuration: Long): LongVector {
        val middleVideoDuration = videoDuration / 2
        val frameList = LongVector()
        // The default ignores the duration and always asks for frame 0 alone.
        frameList.add(0L)
        return frameList
    }
}
