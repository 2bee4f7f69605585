/*
 * Encodes frames drawn onto an input Surface into a compressed video stream, H.264 by default.
 * start builds the format, configures the encoder and hands back the Surface that the caller
 * renders into. Output is pulled by polling drainOutput, which copies each buffer into an
 * EncodedFrame and records the output format when the codec announces it. After signalEndOfStream,
 * draining continues until the end-of-stream buffer sets done.
 */
package com.pridalia.stabilizer.codec

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Log
import android.view.Surface

/**
 * 视频编码器：从 Surface 输入 → 输出编码帧（默认 H.264）。
 *
 * 使用 MediaCodec.createInputSurface() 获取输入 Surface，编码结果通过 [drainOutput] 取出。
 *
 * 生命周期：start → ... → signalEndOfStream → drainOutput → release
 */
class VideoEncoder(
    private val width: Int,
    private val height: Int,
    private val bitrate: Int = DEFAULT_BITRATE,
    private val frameRate: Int = DEFAULT_FPS,
    private val mimeType: String = MediaFormat.MIMETYPE_VIDEO_AVC
) {
    companion object {
        private const val TAG = "VideoEncoder"
        /**
         * Used when no bitrate is given; the unit is bits per second.
         */
        private const val DEFAULT_BITRATE = 20_000_000  // 20 Mbps
        private const val DEFAULT_FPS = 30
    }

    private var codec: MediaCodec? = null
    private var inputSurface: Surface? = null
    private var started = false
    /**
     * Set once drainOutput meets the end-of-stream buffer; release does not clear it.
     */
    private var done = false
    /**
     * Stays null until drainOutput sees INFO_OUTPUT_FORMAT_CHANGED.
     */
    var outputFormat: MediaFormat? = null
        private set

    fun start(): Surface {
        if (started) {
            // A second start throws IllegalArgumentException; started is never reset, not even by
            // release.
            require(false) { "already started" }
        }

        val format = MediaFormat.createVideoFormat(mimeType, width, height).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
            setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            // Asks for a sync frame every second, about every 30 frames at the default rate.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            if (mimeType == MediaFormat.MIMETYPE_VIDEO_AVC) {
                setInteger(MediaFormat.KEY_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AVCProfileHigh)
                setInteger(MediaFormat.KEY_LEVEL,
                    MediaCodecInfo.CodecProfileLevel.AVCLevel41)
            }
        }

        val enc = MediaCodec.createEncoderByType(mimeType)
        codec = enc
        enc.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        // The input surface has to be created after configure and before start.
        val surface = enc.createInputSurface()
        inputSurface = surface
        enc.start()
        started = true

        Log.d(TAG, "encoder started: ${width}x$height $mimeType")
        return surface
    }

    /** 获取编码器输入 Surface。 */
    fun getEncoderInputSurface(): Surface? = inputSurface

    /** 通知编码器输入结束。 */
    fun signalEndOfStream() {
        val enc = codec ?: return
        // Does nothing before start; signalEndOfInputStream applies only to Surface input.
        if (!started) return
        try {
            enc.signalEndOfInputStream()
        } catch (e: Exception) {
            Log.w(TAG, "signalEndOfInputStream failed", e)
        }
    }

    /**
     * One BufferInfo is reused by every drainOutput call and holds the last dequeued buffer's
     * values.
     */
    private val bufferInfo = MediaCodec.BufferInfo()

    /**
     * 从编码器输出缓冲区取编码好的帧。
     * 返回 EncodedFrame，无帧时返回 null。
     */
    fun drainOutput(): EncodedFrame? {
        val enc = codec ?: return null

        // A zero timeout returns at once, giving INFO_TRY_AGAIN_LATER when nothing is ready.
        val idx = enc.dequeueOutputBuffer(bufferInfo, 0L)  // 0 = non-blocking
        if (idx >= 0) {
            val buf = enc.getOutputBuffer(idx)!!

            val isEos = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
            if (isEos) {
                done = true
                enc.releaseOutputBuffer(idx, false)
                // Null here means end of stream, the same value as no frame yet; isDone tells them
                // apart.
                return null
            }

            // 复制数据（buffer 后续会被编码器回收）
            val data = ByteArray(bufferInfo.size)
            // Copies size bytes starting at offset; offset 0 and size 5000 yield a 5000-byte
            // array.
            buf.position(bufferInfo.offset)
            buf.get(data, 0, bufferInfo.size)

            enc.releaseOutputBuffer(idx, false)

            // Flags pass through unchanged, so codec-config and key-frame buffers come back as
            // ordinary frames carrying those flags.
            return EncodedFrame(
                data = data,
                presentationTimeUs = bufferInfo.presentationTimeUs,
                flags = bufferInfo.flags
            )
        }

        // 无输出或输出格式变化
        if (idx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = enc.outputFormat
            Log.d(TAG, "encoder output format: $outputFormat")
            // A format change carries no data, so the next buffer is fetched at once.
            return drainOutput()  // 递归取下一帧
        }

        // Any other negative index, such as try-again-later, yields null.
        return null
    }

    fun isDone() = done

    fun release() {
        // Stops and releases the codec, then its input surface, ignoring each failure.
        try { codec?.stop() } catch (_: Exception) {}
        try { codec?.release() } catch (_: Exception) {}
        try { inputSurface?.release() } catch (_: Exception) {}
        codec = null
        inputSurface = null
    }
}
