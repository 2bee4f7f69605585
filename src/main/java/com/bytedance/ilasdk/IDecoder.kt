package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.DecodeImageBufferVector
import com.bytedance.ilasdk.jni.LongVector

/** Decodes an asset's frames (the times in frameList, for a video) to RGBA buffers of about width x height. */
interface IDecoder {
    fun decode(
        assetId: String,
        path: String,
        media_type: AssetMediaType,
        frameList: LongVector,
        width: Int,
        height: Int,
        isRough: Boolean
    ): DecodeImageBufferVector
}
