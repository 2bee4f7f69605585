/*
 * Turns a media asset into RGBA pixel buffers for the native delegate. DecodeAsset is the callback
 * entry point: it runs either the injected IDecoder or this class's own decode inside runCatching,
 * logs any exception, and returns an empty vector instead of throwing. decode picks a path by
 * media type. For video, VEUtils.getVideoFrames delivers one frame per callback; images and GIFs
 * yield at most one buffer from BitmapProcessor, and other types yield none. Logging goes through
 * ILASDKImpl.logger, which must be set, because checkNotNull throws otherwise.
 */
package com.bytedance.ilasdk.internal

import cn.lorriren.sdk.extension.BitmapProcessor
import com.bytedance.ilasdk.IDecoder
import com.bytedance.ilasdk.jni.AEPixelFormat
import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.DecodeAssetDelegate
import com.bytedance.ilasdk.jni.DecodeImageBuffer
import com.bytedance.ilasdk.jni.DecodeImageBufferVector
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.LongVector
import com.ss.android.vesdk.VEUtils
import java.io.File

class Decoder(private val impl: IDecoder? = null) : DecodeAssetDelegate(), IDecoder {
    companion object {
        const val TAG = "ILASDK_Decoder"
    }

    override fun DecodeAsset(
        asset_id: String?,
        source: String?,
        media_type: AssetMediaType,
        frame_list: LongVector,
        all_frame_list: LongVector,
        width: Int,
        height: Int,
        is_rough: Boolean
    ): DecodeImageBufferVector? {
        val result = runCatching {
            // The injected impl decodes when it is set; the elvis operator falls back to this
            // class's own decode when impl is null.
            impl?.decode(asset_id.getOrDefault(), source.getOrDefault(), media_type, frame_list, width, height, is_rough)
                ?: decode(asset_id.getOrDefault(), source.getOrDefault(), media_type, frame_list, width, height, is_rough)
        }
        val throwable = result.exceptionOrNull()
        if (null != throwable){
            checkNotNull(ILASDKImpl.logger).Log(LogSeverity.kLogError.swigValue(), TAG, "asset_id:$asset_id error: $throwable")
        }
        // A failure yields an empty vector, so the native caller sees zero frames rather than
        // null.
        return if (result.isFailure)DecodeImageBufferVector() else result.getOrNull()
    }

    override fun decode(
        assetId: String,
        path: String,
        media_type: AssetMediaType,
        frameList: LongVector,
        width: Int,
        height: Int,
        isRough: Boolean
    ): DecodeImageBufferVector {
        val startTime = System.currentTimeMillis()
        // This is wrapped in runCatching so that a failure while checking the file or logging does
        // not stop the decode.
        runCatching {
            val file = File(path)
            checkNotNull(ILASDKImpl.logger).print(LogSeverity.kLogInfo.swigValue(), TAG,"decode $path, file exist: ${file.exists()}")
        }
        val bufferVector = DecodeImageBufferVector()
        when (media_type) {
            AssetMediaType.kAssetTypeVideo -> {
                val frameArray = frameList.toList().map { it.toInt() }.toIntArray()
                // i pairs each callback with frameArray[i], so callbacks must arrive in the order
                // of the requested frames.
                var i = 0
                VEUtils.getVideoFrames(
                    path,
                    frameArray, width, height, isRough
                ) { sourceBuffer, w, h, s ->
                    val imageBuffer = DecodeImageBuffer()
                    imageBuffer.setWidth_(w)
                    imageBuffer.setHeight_(h)
                    imageBuffer.setFrame_(frameArray[i].toLong())
                    imageBuffer.setFormat_(AEPixelFormat.RGBA8UNORM)
                    imageBuffer.setData(sourceBuffer.array())
                    bufferVector.add(imageBuffer)
                    // result is true for every frame but the last. For example, with three
                    // requested frames, the third callback (i = 2) gives false and logs the total
                    // time.
                    val result = i != frameArray.size - 1
                    if (!result) {
                        i = 0
                        checkNotNull(ILASDKImpl.logger).print(
                            LogSeverity.kLogInfo.swigValue(), TAG,
                            "video extract frame and decode total cost = ${System.currentTimeMillis() - startTime} ms"
                        )
                    }
                    i++
                    result
                }
            }
            AssetMediaType.kAssetTypeGif,
            AssetMediaType.kAssetTypeImage -> {
                // The last argument is the larger side; for example, 720 by 1280 passes 1280.
                val bufferInfo = BitmapProcessor.getBitmapInfo(path, width, height, width.coerceAtLeast(height))
                // If decoding gives no size or no data, no buffer is added and the vector stays
                // empty.
                if (bufferInfo.height > 0 && bufferInfo.width > 0 && bufferInfo.buffer != null) {
                    val imageBuffer = DecodeImageBuffer()
                    imageBuffer.setWidth_(bufferInfo.width)
                    imageBuffer.setHeight_(bufferInfo.height)
                    imageBuffer.setFormat_(AEPixelFormat.RGBA8UNORM)
                    // Stills use -1 as their frame, whereas video buffers carry the requested
                    // frame number.
                    imageBuffer.setFrame_(-1)
                    imageBuffer.setData(bufferInfo.buffer)
                    bufferVector.add(imageBuffer)
                }
                checkNotNull(ILASDKImpl.logger).print(
                    LogSeverity.kLogInfo.swigValue(), TAG,
                    "origin width: $width height: $height"
                )
                checkNotNull(ILASDKImpl.logger).print(
                    LogSeverity.kLogInfo.swigValue(), TAG,
                    "resize: width: ${bufferInfo.width} height: ${bufferInfo.height}"
                )
                checkNotNull(ILASDKImpl.logger).print(
                    LogSeverity.kLogInfo.swigValue(), TAG,
                    "image decode total cost = ${System.currentTimeMillis() - startTime} ms"
                )
            }
            // Other kinds (unknown, live photo) give no frames.
            else -> {}
        }
        return bufferVector
    }
}
