package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.DecodeImageBufferVector
import com.bytedance.ilasdk.jni.LongVector

/** The app's frame decoder for scans (ILAConfig.decoder): the frames of a media at the given times and size. */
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
