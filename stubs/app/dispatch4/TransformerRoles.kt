// Stand-ins for media3 Transformer (an encoding engine) under the names R8 left in this package:
// the builder (n1_2: b the video MIME type), the transformer (p1_2: k checks the thread, i its listeners, i(...)
// starts, c cancels, query tells the progress), the output effects (g0_2) and the pieces of a muxer track (q1_2), a sample exporter provider
// (f1_2) and a work-scheduler provider (l1_2). The transformer does not transcode: an export takes as long as the
// composition's clipped items play (its percent progress follows), then on its looper it muxes the samples of each
// item's span (its first video and audio track, from the sync sample before the span's start) one after another into
// an MP4 through the framework's MediaExtractor and MediaMuxer (no resize, no effects), and tells its listeners
// (ProcessCallback); a cancel stops it untold.
package app.dispatch4

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import metrics.ProgressSample

class n1_2(context: Context) {
    @JvmField var b: String? = null
    private val looper: Looper = context.mainLooper

    fun a() = p1_2(b, looper)
}

class p1_2(@JvmField val videoMimeType: String?, looper: Looper) : ProgressProbe {
    class Listeners {
        private val listeners = CopyOnWriteArrayList<ProcessCallback>()

        fun a(listener: ProcessCallback) {
            listeners.add(listener)
        }

        fun forEach(action: (ProcessCallback) -> Unit) = listeners.forEach(action)
    }

    @JvmField val i = Listeners()
    private val handler = Handler(looper)
    private var running = false
    private var startedAt = 0L
    private var durationMs = 0L

    fun k() {
        check(Looper.myLooper() == handler.looper) { "Transformer is accessed on the wrong thread." }
    }

    fun i(composition: SequenceGroup, path: String) {
        running = true
        startedAt = SystemClock.uptimeMillis()
        durationMs = items(composition).sumOf { it.clipping.endUs.takeIf { end -> end != Long.MIN_VALUE }?.let { end -> (end - it.clipping.startUs) / 1000 } ?: 0L }
        handler.postDelayed({ write(composition, path) }, this, durationMs)
    }

    fun c() {
        running = false
        handler.removeCallbacksAndMessages(this)
    }

    /** 2 with the percent of the composition's time exported while an export runs, 0 otherwise. */
    override fun query(sample: ProgressSample): Int {
        if (!running) return 0
        sample.value = if (durationMs <= 0) 0 else ((SystemClock.uptimeMillis() - startedAt) * 100 / durationMs).toInt().coerceIn(0, 99)
        return 2
    }

    private fun items(composition: SequenceGroup) =
        composition.sequences.flatMap { (it as ItemSequence).items }.map { (it as SequenceItem).mediaItem }

    private fun write(composition: SequenceGroup, path: String) {
        if (!running) return
        try {
            mux(items(composition), path)
        } catch (e: Exception) {
            running = false
            i.forEach { it.onFailure(composition, ProcessResult(), ProcessException(e.message, e)) }
            return
        }
        running = false
        i.forEach { it.onSuccess(composition, ProcessResult()) }
    }

    /** The items' spans one after another in an MP4 at [path], with the tracks (video, audio) of the first item. */
    private fun mux(items: List<MediaEntry>, path: String) {
        val muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        var outTracks: Map<String, Int>? = null
        val buffer = ByteBuffer.allocate(1 shl 20)
        val info = MediaCodec.BufferInfo()
        var offsetUs = 0L
        try {
            for (item in items) {
                val extractor = MediaExtractor()
                try {
                    extractor.setDataSource(item.uri?.path ?: throw IOException("not a file: ${item.uri}"))
                    val kinds = (0 until extractor.trackCount).groupBy { extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME).orEmpty().substringBefore('/') }
                        .filterKeys { it == "video" || it == "audio" }.mapValues { it.value.first() }
                    val tracks = outTracks ?: kinds.mapValues { muxer.addTrack(extractor.getTrackFormat(it.value)) }.also { outTracks = it; muxer.start() }
                    val selected = kinds.filterKeys { it in tracks }.onEach { extractor.selectTrack(it.value) }.entries.associate { it.value to tracks.getValue(it.key) }
                    val durationUs = selected.keys.maxOf { extractor.getTrackFormat(it).getLong(MediaFormat.KEY_DURATION) }
                    val endUs = item.clipping.endUs.takeIf { it != Long.MIN_VALUE }?.coerceAtMost(durationUs) ?: durationUs
                    extractor.seekTo(item.clipping.startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    var baseUs = -1L
                    while (true) {
                        info.size = extractor.readSampleData(buffer, 0).takeIf { it >= 0 } ?: break
                        val track = extractor.sampleTrackIndex
                        if (extractor.sampleTime >= endUs) {
                            extractor.unselectTrack(track)
                            continue
                        }
                        if (baseUs < 0) baseUs = extractor.sampleTime
                        info.presentationTimeUs = offsetUs + extractor.sampleTime - baseUs
                        info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                        muxer.writeSampleData(selected.getValue(track), buffer, info)
                        extractor.advance()
                    }
                    offsetUs += endUs - baseUs.coerceAtLeast(0)
                } finally {
                    extractor.release()
                }
            }
            muxer.stop()
        } finally {
            muxer.release()
        }
    }
}

/** The effects on the whole output: audio processors and video effects. */
class g0_2(@JvmField val audioProcessors: List<*>, @JvmField val videoEffects: List<*>)

/** A muxer track: its samples (a) and the count it expects (b, -1 while unknown). */
class q1_2 {
    @JvmField val a = ArrayList<Any?>()
    @JvmField var b = -1
}

class f1_2

class l1_2 : inject.Provider {
    override fun get(): Any = this
}
