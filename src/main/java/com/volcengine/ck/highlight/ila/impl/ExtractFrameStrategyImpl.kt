/*
 * Supplies the SDK with frame timestamps for a video by asking the shared frameExtractor in
 * HighLightSDKInit and copying its array into a native LongVector.
 */
package com.volcengine.ck.highlight.ila.impl

import com.bytedance.ilasdk.jni.ExtraFrameDelegate
import com.bytedance.ilasdk.jni.LongVector
import com.volcengine.ck.highlight.ila.HighLightSDKInit

class ExtractFrameStrategyImpl : ExtraFrameDelegate() {

    override fun ExtraFrame(duration_ms: Long): LongVector {
        val res = LongVector()
        val frames = HighLightSDKInit.frameExtractor.extract(duration_ms)
        for (frame in frames) {
            res.add(frame)
        }
        return res
    }

}
