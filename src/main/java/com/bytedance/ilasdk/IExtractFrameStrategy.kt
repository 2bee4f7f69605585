package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.LongVector

/** Picks the times (ms) of the frames to analyse in a video of that duration. */
interface IExtractFrameStrategy {
    fun strategyGet(videoDuration: Long): LongVector
}
