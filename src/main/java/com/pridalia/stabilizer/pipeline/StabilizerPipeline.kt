/*
 * Stabilizes one clip synchronously on the calling thread, which blocks until the clip is
 * finished. process wraps run: a normal return becomes onComplete, and any throw, cancellation
 * included, becomes onError. run builds the smoothed attitude trajectory and routes decoder output
 * into a GL texture. It then renders each frame with its rotation correction into the encoder's
 * input surface, and drain moves the encoded samples into the MP4 writer. cancel and isRunning are
 * the volatile members that other threads touch.
 */
package com.pridalia.stabilizer.pipeline

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import android.os.HandlerThread
import android.os.Handler
import android.view.Surface
import com.pridalia.stabilizer.codec.Mp4Writer
import com.pridalia.stabilizer.codec.VideoDecoder
import com.pridalia.stabilizer.codec.VideoEncoder
import com.pridalia.stabilizer.config.StabilizerConfig
import com.pridalia.stabilizer.gl.EglCore
import com.pridalia.stabilizer.gyro.AttitudeTrajectory
import com.pridalia.stabilizer.imu.ImuSample
import com.pridalia.stabilizer.render.StabilizeRenderer
import java.nio.ByteBuffer

/**
 * Gyro stabilization of one clip: decode → correct each frame on GL by the smoothed attitude → encode → mux,
 * with the audio track copied when [StabilizerConfig.copyAudio] is set.
 */
class StabilizerPipeline(private val config: StabilizerConfig) {

    /**
     * Checked on each pass of the frame loop and once after it ends.
     */
    @Volatile private var cancelled = false
    /**
     * True from the start of process until its finally block runs.
     */
    @Volatile var isRunning = false
        private set
    private var onProgress: ((Int) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var onComplete: (() -> Unit)? = null

    fun setOnProgress(callback: ((Int) -> Unit)?) { onProgress = callback }
    fun setOnError(callback: (Throwable) -> Unit) { onError = callback }
    fun setOnComplete(callback: () -> Unit) { onComplete = callback }
    fun cancel() { cancelled = true }

    fun process(inputPath: String, outputPath: String, gyro: List<ImuSample>, frameTimesSec: DoubleArray?) {
        // Reset here, so a cancel issued before process starts is forgotten.
        cancelled = false
        isRunning = true
        try {
            run(inputPath, outputPath, gyro, frameTimesSec)
            // Reached only when run returns normally.
            onComplete?.invoke()
        } catch (e: Throwable) {
            onError?.invoke(e)
        } finally {
            isRunning = false
        }
    }

    private fun run(inputPath: String, outputPath: String, gyro: List<ImuSample>, frameTimesSec: DoubleArray?) {
        // Optical-flow analysis has no Kotlin path: it needs the native library.
        if (config.opticalOnly || gyro.isEmpty()) throw UnsupportedOperationException("optical-flow stabilization needs the native optical-flow library")
        // Built before any codec or GL object, so a failure here has nothing to release.
        val trajectory = AttitudeTrajectory.buildWithReport(
            gyro, config.smoothnessCutoffHz, config.estimateBias, config.factoryGyroBias, config.gyroAxisExchange
        ).trajectory
        // For example, 10° becomes about 0.1745 rad, the cap passed to correctionAt.
        val maxAngle = Math.toRadians(config.maxCorrectionAngleDeg.toDouble()).toFloat()
        // Added to each frame time before the trajectory lookup; for example, 5000 µs shifts the
        // lookup by 0.005 s.
        val delaySec = config.gyroToFrameDelayUs / 1e6

        val encoder = VideoEncoder(config.outputWidth, config.outputHeight, config.bitrate, config.frameRate, config.outputMimeType)
        val egl = EglCore()
        // The EGL window wraps the surface that encoder.start() returns, so every swapped frame
        // goes to the encoder.
        val window = egl.createWindowSurface(encoder.start())
        // The context must be current before the renderer's GL setup and every draw on this
        // thread.
        window.makeCurrent()
        // The viewport size lives in companion state and is set before the renderer is built.
        StabilizeRenderer.viewportWidth = config.outputWidth
        StabilizeRenderer.viewportHeight = config.outputHeight
        val renderer = StabilizeRenderer().apply { init() }
        // The frame listener runs on its own looper because this thread blocks in lock.wait.
        val frameThread = HandlerThread("StabilizerFrames").apply { start() }
        val texture = SurfaceTexture(renderer.getTextureId())
        val lock = Object()
        var frameReady = false
        // Hands each decoded frame to the render loop by setting frameReady under lock and waking
        // the waiter.
        texture.setOnFrameAvailableListener({ synchronized(lock) { frameReady = true; lock.notifyAll() } }, Handler(frameThread.looper))
        val decoder = VideoDecoder()
        val surface = Surface(texture)
        val writer = Mp4Writer(outputPath)
        try {
            decoder.prepare(inputPath, surface)
            val audio = if (config.copyAudio) decoder.extractAudioTrack() else null
            // Stays 0 when the format has no duration, which suppresses progress until the final
            // 100.
            val durationUs = decoder.videoFormat?.getLong(android.media.MediaFormat.KEY_DURATION) ?: 0L
            decoder.start()
            var frame = 0
            while (!cancelled && !decoder.isOutputDone) {
                synchronized(lock) {
                    // Waits at most 100 ms, so a cancel or end of output is noticed even when no
                    // frame arrives.
                    if (!frameReady) lock.wait(100)
                    // Leaves only the synchronized block; drain still runs and the loop conditions
                    // are checked again.
                    if (!frameReady) return@synchronized
                    frameReady = false
                    // Latches the newest decoded frame into the texture on the thread holding the
                    // GL context.
                    texture.updateTexImage()
                    // The texture timestamp is in ns; for example, 33,366,666 ns becomes 33,366
                    // µs.
                    val ptsUs = texture.timestamp / 1000
                    // Uses the frame's entry in frameTimesSec when present, otherwise the decoder
                    // timestamp in seconds.
                    val t = (frameTimesSec?.getOrNull(frame) ?: (ptsUs / 1e6)) + delaySec
                    val correction = trajectory.correctionAt(t, maxAngle).toRotationMatrix()
                    // For example, zoomFactor 1.1 with zoomMargin 1.05 gives 1.155 when autoZoom
                    // is on.
                    val zoom = if (config.autoZoom) config.zoomFactor * config.zoomMargin else config.zoomFactor
                    renderer.setTransform(correction, if (config.rollingShutter) config.rollingShutterAmount else 0f, zoom, config.fovRadians, config.aspectRatio)
                    renderer.drawFrame()
                    // Carries the decoder timestamp to the encoder, so the output keeps the input
                    // timing.
                    egl.setPresentationTime(window, texture.timestamp)
                    window.swapBuffers()
                    // frame counts rendered frames only and indexes frameTimesSec. Progress comes
                    // next: a pts of 2,500,000 µs in 10,000,000 gives 25, capped at 99 until the
                    // end reports 100.
                    frame++
                    if (durationUs > 0) onProgress?.invoke((ptsUs * 100 / durationUs).toInt().coerceIn(0, 99))
                }
                // Drains after every pass, whether or not a frame was rendered, so encoder output
                // keeps moving.
                drain(encoder, writer, audio?.format)
            }
            // A decoder error recorded during the loop ends the run through onError.
            decoder.codecError?.let { throw it }
            // A cancel ends the run through onError with CancellationException instead of
            // finishing the file normally.
            if (cancelled) throw java.util.concurrent.CancellationException("stabilization cancelled")
            encoder.signalEndOfStream()
            // Keeps draining until the encoder reports done, so the last frames reach the writer.
            while (!encoder.isDone()) drain(encoder, writer, audio?.format)
            if (audio != null) {
                // Audio is copied after all video, through a separate extractor that is released
                // even if the copy fails.
                val extractor = MediaExtractor().apply { setDataSource(inputPath) }
                try { writer.writeAudioPassthrough(extractor, audio.trackIndex) } finally { extractor.release() }
            }
            onProgress?.invoke(100)
        } finally {
            // Runs on success, error and cancellation alike; the writer is finished last.
            decoder.release()
            surface.release()
            texture.release()
            frameThread.quitSafely()
            renderer.release()
            encoder.release()
            window.release()
            egl.release()
            writer.finish()
        }
    }

    /** Moves the encoder's ready output to the muxer; the tracks are added once the encoder gives its format. */
    private fun drain(encoder: VideoEncoder, writer: Mp4Writer, audioFormat: android.media.MediaFormat?) {
        // Loops until drainOutput returns null, moving every ready output buffer.
        while (true) {
            val out = encoder.drainOutput() ?: return
            // On the first output the tracks are added; if the encoder's format is still unknown,
            // drain returns.
            if (!writer.hasVideoTrack) {
                writer.addVideoTrack(encoder.outputFormat ?: return)
                // The audio track is added in the same step as video, so both exist before any
                // sample is written.
                audioFormat?.let { writer.addAudioTrack(it) }
            }
            // Codec-config buffers are skipped and not written as samples.
            if (out.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) continue
            // Offset 0 and the full array length, because each output is wrapped as its own
            // buffer.
            val info = MediaCodec.BufferInfo().apply { set(0, out.data.size, out.presentationTimeUs, out.flags) }
            writer.writeVideoSample(ByteBuffer.wrap(out.data), info)
        }
    }
}
