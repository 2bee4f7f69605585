/*
 * Wraps one MediaMuxer that writes an MPEG-4 file at outputPath. The first addVideoTrack or
 * addAudioTrack call creates the muxer. Tracks must be added before muxing starts, which happens
 * on startMuxing or on the first sample write. Encoded samples arrive through writeVideoSample or
 * writeSampleData, while writeAudioPassthrough copies a whole extractor track unchanged. finish
 * stops and releases the muxer.
 */
package com.pridalia.stabilizer.codec

import android.media.MediaCodec.BufferInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import java.nio.ByteBuffer

class Mp4Writer(private val outputPath: String) {

    companion object {
        private const val TAG = "Mp4Writer"
    }

    private var muxer: MediaMuxer? = null
    /**
     * -1 means no track added yet; indices from MediaMuxer.addTrack are non-negative.
     */
    private var videoTrackIndex: Int = -1
    private var audioTrackIndex: Int = -1
    private var started = false
    /**
     * Counts only samples written through writeSampleData; passthrough audio is counted in its own
     * log line.
     */
    private var sampleCount = 0

    fun addVideoTrack(format: MediaFormat): Int {
        val m = ensureMuxer()
        if (videoTrackIndex < 0) {
            videoTrackIndex = m.addTrack(format)
            Log.d(TAG, "added video track idx=$videoTrackIndex")
        } else {
            // A second call throws IllegalArgumentException, so each track is added at most once.
            require(false) { "video track already added" }
        }
        return videoTrackIndex
    }

    fun addAudioTrack(format: MediaFormat): Int {
        val m = ensureMuxer()
        if (audioTrackIndex < 0) {
            audioTrackIndex = m.addTrack(format)
            Log.d(TAG, "added audio track idx=$audioTrackIndex")
        } else {
            require(false) { "audio track already added" }
        }
        return audioTrackIndex
    }

    fun startMuxing() {
        val m = requireNotNull(muxer) { "no muxer" }
        if (!started) {
            m.start()
            started = true
            Log.d(TAG, "muxing started → $outputPath")
        } else {
            require(false) { "already started" }
        }
    }

    fun writeVideoSample(byteBuf: ByteBuffer, bufferInfo: BufferInfo) {
        writeSampleData(videoTrackIndex, byteBuf, bufferInfo)
    }

    fun writeSampleData(trackIndex: Int, byteBuf: ByteBuffer, bufferInfo: BufferInfo) {
        // Starts on the first write; if no track was ever added, startMuxing throws because no
        // muxer exists yet.
        if (!started) startMuxing()
        val m = muxer ?: return
        if (trackIndex < 0) {
            require(false) { "invalid track index" }
            return
        }

        // Narrows the buffer to offset..offset+size so the muxer reads exactly this sample; offset
        // 0, size 4096 gives position 0, limit 4096.
        byteBuf.position(bufferInfo.offset)
        byteBuf.limit(bufferInfo.offset + bufferInfo.size)
        m.writeSampleData(trackIndex, byteBuf, bufferInfo)
        sampleCount++
    }

    fun writeAudioPassthrough(extractor: MediaExtractor, trackIndex: Int) {
        // Returns silently when no audio track was added or no muxer exists.
        if (audioTrackIndex < 0) return
        val m = muxer ?: return
        if (!started) startMuxing()

        extractor.selectTrack(trackIndex)
        // Rewinds so the whole track is copied, whatever was read from this extractor before.
        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)

        // One 256 KiB buffer is reused for every sample, each read landing at offset 0.
        val buf = ByteBuffer.allocate(256 * 1024)
        val info = BufferInfo()
        var count = 0

        while (true) {
            val size = extractor.readSampleData(buf, 0)
            if (size < 0) break

            info.offset = 0
            info.size = size
            info.presentationTimeUs = extractor.sampleTime
            info.flags = extractor.sampleFlags

            buf.position(0)
            buf.limit(size)
            m.writeSampleData(audioTrackIndex, buf, info)

            extractor.advance()
            count++
        }
        Log.d(TAG, "audio passthrough: $count samples")
    }

    fun finish() {
        try {
            muxer?.stop()
            Log.d(TAG, "finished: $sampleCount samples → $outputPath")
        } catch (e: Exception) {
            Log.w(TAG, "muxer stop error", e)
        }
        // Release failures are ignored; only the muxer reference and the started flag are reset,
        // while the track indices keep their values.
        try { muxer?.release() } catch (_: Exception) {}
        muxer = null
        started = false
    }

    val isMuxingStarted: Boolean get() = started
    val hasVideoTrack: Boolean get() = videoTrackIndex >= 0

    private fun ensureMuxer(): MediaMuxer {
        return muxer ?: MediaMuxer(
            outputPath,
            MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
        ).also { muxer = it }
    }
}
