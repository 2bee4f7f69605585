/*
 * Decodes the first video track of a file with asynchronous MediaCodec and renders every frame
 * onto a caller-supplied Surface. prepare opens a MediaExtractor, picks the track and configures a
 * decoder. The decoder's callbacks feed it samples and release decoded buffers to that surface
 * once start is called. Each rendered frame raises frameCount and calls onFrameAvailable with its
 * timestamp, while end of stream or a codec error sets outputDone for callers to poll. The same
 * extractor answers extractAudioTrack, and release tears everything down so prepare can run again.
 */
package com.pridalia.stabilizer.codec

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import android.view.Surface

/**
 * 视频解码器：从视频文件解码 → 渲染到输出 Surface。
 *
 * 使用 MediaCodec 异步 API。
 * 每解码一帧通过 [onFrameAvailable] 回调通知（不读取数据）。
 *
 * 生命周期：prepare(filePath, outputSurface) → start() → ... → release()
 */
class VideoDecoder(
    private val onFrameAvailable: (presentationTimeUs: Long) -> Unit = {}
) {
    companion object {
        private const val TAG = "VideoDecoder"
    }

    private var extractor: MediaExtractor? = null
    private var codec: MediaCodec? = null
    private var videoTrackIndex = -1
    val videoWidth get() = width
    val videoHeight get() = height
    private var width = 0
    private var height = 0
    private var inputSurface: Surface? = null
    private var frameCount = 0

    // Volatile because the codec callbacks write it while another thread may poll isOutputDone.
    @Volatile
    internal var outputDone = false
        private set

    val isOutputDone: Boolean get() = outputDone

    /** The codec's error, once it reports one; the output is then done too. */
    @Volatile
    var codecError: MediaCodec.CodecException? = null
        private set

    // Read live from the extractor, so it is null before prepare and after release.
    val videoFormat: MediaFormat?
        get() = extractor?.getTrackFormat(videoTrackIndex)

    // totalFrames and frameTotal both report rendered frames only; the end-of-stream buffer is not
    // counted.
    val totalFrames: Int get() = frameCount

    val frameTotal: Int get() = frameCount

    fun prepare(filePath: String, outputSurface: Surface) {
        // Frees any codec and extractor left from an earlier prepare before opening the new file.
        release()

        val ext = MediaExtractor()
        try {
            ext.setDataSource(filePath)
        } catch (e: Exception) {
            // Released here because the extractor is not yet stored in the field that release()
            // clears.
            ext.release()
            throw e
        }

        // 找视频轨道
        var trackIdx = -1
        var format: MediaFormat? = null
        for (i in 0 until ext.trackCount) {
            val f = ext.getTrackFormat(i)
            val mime = f.getString(MediaFormat.KEY_MIME)
            if (mime != null && mime.startsWith("video/")) {
                trackIdx = i
                format = f
                break
            }
        }
        if (trackIdx < 0 || format == null) {
            ext.release()
            error("No video track in $filePath")
        }

        extractor = ext
        videoTrackIndex = trackIdx
        // Dimensions come from the container's track format, not from the decoder's output format.
        width = format.getInteger(MediaFormat.KEY_WIDTH)
        height = format.getInteger(MediaFormat.KEY_HEIGHT)
        frameCount = 0

        // After selection, readSampleData in the input callback returns only this track's samples.
        ext.selectTrack(trackIdx)

        // 创建解码器
        val mime = format.getString(MediaFormat.KEY_MIME)!!
        val decoder = MediaCodec.createDecoderByType(mime)

        // The callback is set before configure, as asynchronous MediaCodec requires; it fires only
        // after start().
        decoder.setCallback(object : MediaCodec.Callback() {
            override fun onInputBufferAvailable(c: MediaCodec, idx: Int) {
                val buf = c.getInputBuffer(idx) ?: return
                val size = ext.readSampleData(buf, 0)
                if (size < 0) {
                    // With no samples left, an empty buffer flagged end-of-stream lets the decoder
                    // flush and later report end-of-stream on output.
                    c.queueInputBuffer(idx, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                } else {
                    val pts = ext.sampleTime
                    // Maps the extractor's sync-sample flag to the codec's key-frame flag; other
                    // sample flags are dropped.
                    val flags = if (ext.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0)
                        MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                    c.queueInputBuffer(idx, 0, size, pts, flags)
                    // Advances only after queuing, so each sample reaches the codec exactly once.
                    ext.advance()
                }
            }

            override fun onOutputBufferAvailable(
                c: MediaCodec, idx: Int, info: MediaCodec.BufferInfo
            ) {
                try {
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        outputDone = true
                        // The end-of-stream buffer is returned without rendering.
                        c.releaseOutputBuffer(idx, false)
                        return
                    }
                    // 渲染到输出 surface
                    c.releaseOutputBuffer(idx, true)
                    frameCount++
                    // 每帧都通知
                    onFrameAvailable(info.presentationTimeUs)
                } catch (e: Exception) {
                    // Exceptions here, including any from onFrameAvailable, are logged and not
                    // passed on to the codec.
                    Log.w(TAG, "onOutputBufferAvailable error", e)
                }
            }

            // An error ends the output; it is kept for the caller to raise.
            override fun onError(c: MediaCodec, e: MediaCodec.CodecException) {
                Log.e(TAG, "codec error", e)
                codecError = e
                outputDone = true
            }

            override fun onOutputFormatChanged(c: MediaCodec, fmt: MediaFormat) {
                Log.d(TAG, "output format changed: $fmt")
            }
        })

        // Passing outputSurface makes the decoder render straight to it; decoded bytes are never
        // read back.
        decoder.configure(format, outputSurface, null, 0)
        codec = decoder
        inputSurface = outputSurface

        Log.d(TAG, "prepared: ${width}x$height track=$trackIdx mime=$mime")
    }

    fun start() {
        codec?.start()
    }

    fun stop() {
        // Stop failures are ignored so release can proceed.
        try { codec?.stop() } catch (_: Exception) {}
    }

    fun release() {
        stop()
        try { codec?.release() } catch (_: Exception) {}
        codec = null
        try { extractor?.release() } catch (_: Exception) {}
        extractor = null
        inputSurface = null
        // Clears end and error state for the next prepare; videoWidth and videoHeight keep their
        // last values.
        outputDone = false
        codecError = null
        frameCount = 0
    }

    /** 查找视频文件中的第一条音频轨道（如果有的话），返回其索引、格式和 MIME。 */
    fun extractAudioTrack(): AudioTrackInfo? {
        // Returns null until prepare has stored an extractor.
        val ext = extractor ?: return null
        for (i in 0 until ext.trackCount) {
            if (i == videoTrackIndex) continue
            val f = ext.getTrackFormat(i)
            val mime = f.getString(MediaFormat.KEY_MIME)
            if (mime != null && mime.startsWith("audio/")) {
                return AudioTrackInfo(i, f, mime)
            }
        }
        return null
    }
}
