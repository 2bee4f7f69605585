/*
 * Connects Android's media APIs to mp4parser and jcodec objects. readMp4 turns a file or byte
 * array into Mp4Track wrappers, and both reading shadows use these for formats, sample bytes, seek
 * targets and decoded frames. MediaExtractorStandIn and MediaRetrieverStandIn each hold the track
 * list of one data source and close it on release. MediaMuxerStandIn's static native methods keep
 * an Output per handle in a companion map, so construction, addTrack, writeSampleData, stop and
 * release all meet through that handle. annexB, nalUnits, Mp4Track.sample and OutputTrack.add
 * convert H.264 between start-code and length-prefixed forms.
 */
package com.torvirio.app

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.os.IBinder
import org.jcodec.codecs.h264.H264Decoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.scale.ColorUtil
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.AudioSpecificConfig
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.DecoderConfigDescriptor
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.DecoderSpecificInfo
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.ESDescriptor
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.SLConfigDescriptor
import org.mp4parser.boxes.iso14496.part14.ESDescriptorBox
import org.mp4parser.boxes.iso14496.part15.AvcConfigurationBox
import org.mp4parser.boxes.sampleentry.AudioSampleEntry
import org.mp4parser.boxes.sampleentry.SampleEntry
import org.mp4parser.boxes.sampleentry.VisualSampleEntry
import org.mp4parser.muxer.AbstractTrack
import org.mp4parser.muxer.FileRandomAccessSourceImpl
import org.mp4parser.muxer.InMemRandomAccessSourceImpl
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.RandomAccessSource
import org.mp4parser.muxer.Sample
import org.mp4parser.muxer.SampleImpl
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.TrackMetaData
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import org.mp4parser.support.Matrix

/*
 * Android's media framework on real files under Robolectric, whose MediaExtractor, MediaMuxer and MediaMetadataRetriever
 * read and write no file: MP4 boxes are read and written with mp4parser, H.264 pictures decoded with jcodec. The
 * extractor gives each track's format (csd-0/csd-1 as a device has them: H.264 SPS and PPS after start codes, the AAC
 * AudioSpecificConfig) and the selected tracks' samples in time order with their times and sync flags (H.264 in Annex
 * B), and seeks to sync samples; the muxer writes an MP4 of its H.264 and AAC tracks when stopped; the retriever reads
 * metadata from the boxes and decodes a frame from the sync sample before it. Other codecs are read, not decoded or muxed.
 */

/** The tracks of an MP4 (or MOV, 3GP) file, or null when it is none. */
internal fun readMp4(file: File): List<Mp4Track>? =
    FileInputStream(file).use { readMp4(it.channel, FileRandomAccessSourceImpl(RandomAccessFile(file, "r"))) }

/**
 * The in-memory form, used by the retriever for file descriptors and MediaDataSource input.
 */
internal fun readMp4(bytes: ByteArray): List<Mp4Track>? =
    readMp4(Channels.newChannel(bytes.inputStream()), InMemRandomAccessSourceImpl(bytes))

/**
 * MovieCreator.build takes both a channel and a random-access source, so callers open both over
 * the same data.
 */
private fun readMp4(channel: ReadableByteChannel, source: RandomAccessSource): List<Mp4Track>? {
    // Any failure, from a file shorter than 8 bytes to a parser exception, becomes null through
    // getOrNull.
    val tracks = runCatching {
        val head = source.get(0, 8)
        // Bytes 4–7 hold the type of the first box, after its 4-byte size. Data that does not
        // begin with one of these top-level types is rejected before mp4parser sees it.
        check(String(ByteArray(4).also { head.position(4).get(it) }, Charsets.ISO_8859_1) in listOf("ftyp", "moov", "mdat", "free", "wide", "skip"))
        MovieCreator.build(channel, source, "media").tracks.map(::Mp4Track)
    }.getOrNull()
    // A result with no tracks also counts as not MP4. The source is closed only on the null path;
    // on success it stays open for the tracks to use.
    return tracks?.takeIf { it.isNotEmpty() } ?: null.also { source.close() }
}

/** NAL units, each after a 4-byte start code. */
internal fun annexB(units: List<ByteBuffer>): ByteBuffer {
    // Capacity is each unit's remaining bytes plus its 4-byte start code.
    val out = ByteBuffer.allocate(units.sumOf { it.remaining() + 4 })
    // putInt(1) writes 00 00 00 01 in big-endian order. duplicate leaves each unit's own position
    // untouched.
    units.forEach { out.putInt(1).put(it.duplicate()) }
    // Flipped so that the result reads from its first start code.
    return out.flip()
}

/** The NAL units of an Annex B stream, without their start codes (all of it when it has none). */
internal fun nalUnits(data: ByteArray): List<ByteBuffer> {
    // Every index where 00 00 01 begins. A 4-byte code 00 00 00 01 is found at its last three
    // bytes.
    val starts = (0 until data.size - 2).filter { data[it].toInt() == 0 && data[it + 1].toInt() == 0 && data[it + 2].toInt() == 1 }
    if (starts.isEmpty()) return listOf(ByteBuffer.wrap(data))
    return starts.mapIndexed { i, start ->
        val end = starts.getOrNull(i + 1)?.let { if (data[it - 1].toInt() == 0) it - 1 else it } ?: data.size
        // slice gives each unit position 0, so a caller sees only that unit.
        ByteBuffer.wrap(data, start + 3, end - start - 3).slice()
    }
}

/** One track of an MP4 file as the framework hands it out. */
internal class Mp4Track(private val track: Track) {
    /**
     * Only the first sample entry is used, for the whole track.
     */
    private val entry = track.sampleEntries.first()
    /**
     * avc is non-null only for video that has an avcC box. aac is non-null only for audio whose ES
     * descriptor carries an AudioSpecificConfig. format, sample and frame all branch on these two.
     */
    private val avc = (entry as? VisualSampleEntry)?.getBoxes(AvcConfigurationBox::class.java)?.firstOrNull()
    private val aac = (entry as? AudioSampleEntry)?.getBoxes(ESDescriptorBox::class.java)?.firstOrNull()
        ?.esDescriptor?.decoderConfigDescriptor?.audioSpecificInfo
    /**
     * Unknown entry types get a generic mime. They are listed but never treated as H.264 or AAC.
     */
    val mime = mapOf("avc1" to "video/avc", "avc3" to "video/avc", "hvc1" to "video/hevc", "hev1" to "video/hevc",
        "mp4v" to "video/mp4v-es", "mp4a" to "audio/mp4a-latm")[entry.type] ?: "application/octet-stream"
    val width = (entry as? VisualSampleEntry)?.width ?: 0
    val height = (entry as? VisualSampleEntry)?.height ?: 0
    /**
     * The index of the track matrix among the four rotations, times 90. A matrix that matches none
     * of them (index -1) counts as 0°.
     */
    val rotation = listOf(Matrix.ROTATE_0, Matrix.ROTATE_90, Matrix.ROTATE_180, Matrix.ROTATE_270)
        .indexOf(track.trackMetaData.matrix).coerceAtLeast(0) * 90
    val created: java.util.Date? = track.trackMetaData.creationTime

    /** Each sample's presentation time (µs), in decode order, and whether it is a sync sample. */
    val times: LongArray
    val sync: BooleanArray
    val durationUs: Long

    init {
        val scale = track.trackMetaData.timescale
        val durations = track.sampleDurations
        val offsets = track.compositionTimeEntries.orEmpty().flatMap { e -> List(e.count) { e.offset.toLong() } }
        var decode = 0L
        // Presentation time is decode time plus composition offset, converted from timescale units
        // to µs. For example, with timescale 90 000, durations of 3000 and an offset of 6000 on
        // sample 1: decode time is 3000, and times[1] = 9000 × 1 000 000 / 90 000 = 100 000 µs.
        times = LongArray(durations.size) { i -> ((decode + (offsets.getOrNull(i) ?: 0)) * 1_000_000 / scale).also { decode += durations[i] } }
        // After the loop, decode holds the sum of all sample durations.
        durationUs = decode * 1_000_000 / scale
        val syncSamples = track.syncSamples
        // Without a sync table every sample is a sync sample. Otherwise only the listed ones are,
        // and their numbers are 1-based.
        sync = BooleanArray(times.size) { syncSamples == null }.also { s -> syncSamples?.forEach { s[it.toInt() - 1] = true } }
    }

    /** The track's format as the device's extractor gives it. */
    fun format(): MutableMap<String, Any> = hashMapOf<String, Any>("mime" to mime, "durationUs" to durationUs).apply {
        if (entry is VisualSampleEntry) {
            put("width", width); put("height", height)
            // Frames per second, rounded. For example, 90 samples over 3 000 000 µs gives (90 000
            // 000 + 1 500 000) / 3 000 000 = 30.
            if (durationUs > 0) put("frame-rate", ((times.size * 1_000_000L + durationUs / 2) / durationUs).toInt())
            if (rotation != 0) put("rotation-degrees", rotation)
            // SPS go in csd-0 and PPS in csd-1, each unit behind a start code.
            avc?.let { put("csd-0", annexB(it.sequenceParameterSets)); put("csd-1", annexB(it.pictureParameterSets)) }
        } else if (entry is AudioSampleEntry) {
            // The AAC config's frequency index is looked up first; the sample entry's rate is the
            // fallback.
            put("sample-rate", aac?.let { AudioSpecificConfig.samplingFrequencyIndexMap[it.samplingFrequencyIndex] } ?: entry.sampleRate.toInt())
            // A channel configuration of 0 falls back to the sample entry's channel count.
            put("channel-count", aac?.channelConfiguration?.takeIf { it > 0 } ?: entry.channelCount)
            aac?.let { put("csd-0", ByteBuffer.wrap(it.configBytes)) }
        }
    }

    /** Sample [index] as the device hands it out: H.264 NAL units after start codes instead of their lengths. */
    fun sample(index: Int): ByteBuffer {
        // duplicate keeps the stored sample's position unchanged across calls.
        val data = track.samples[index].asByteBuffer().duplicate()
        // Non-H.264 samples are returned as stored. For H.264, each NAL unit is preceded by a
        // big-endian length of lengthSizeMinusOne + 1 bytes.
        val length = (avc ?: return data).lengthSizeMinusOne + 1
        val units = ArrayList<ByteBuffer>()
        // The loop stops once only a length field or less remains.
        while (data.remaining() > length) {
            var size = 0
            // Big-endian length, so bytes 00 00 01 2C give 300.
            repeat(length) { size = size shl 8 or (data.get().toInt() and 0xff) }
            // The slice starts at the unit's first byte, and the limit ends it at the unit's size.
            units += data.slice().limit(size)
            data.position(data.position() + size)
        }
        return annexB(units)
    }

    /** The sample a seek to [timeUs] lands on: the previous (0), next (1) or closest (2) sync sample, or the closest (3). */
    fun sampleAt(timeUs: Long, mode: Int): Int {
        // Mode 3 may land on any sample, while the other modes only land on sync samples. With no
        // candidates the result is sample 0.
        val candidates = times.indices.filter { mode == 3 || sync[it] }.ifEmpty { return 0 }
        return when (mode) {
            // Mode 0 takes the last candidate at or before timeUs, or the first candidate when the
            // time precedes them all. With sync samples at 0, 1 000 000 and 2 000 000 µs and
            // timeUs 1 500 000, mode 0 gives 1 000 000, mode 1 gives 2 000 000, and mode 2 gives 1
            // 000 000 because minBy keeps the first of a tie.
            0 -> candidates.lastOrNull { times[it] <= timeUs } ?: candidates.first()
            1 -> candidates.firstOrNull { times[it] >= timeUs } ?: candidates.last()
            else -> candidates.minBy { abs(times[it] - timeUs) }
        }
    }

    /** The picture of sample [index], decoded from the sync sample before it and turned upright; null unless H.264. */
    fun frame(index: Int): Bitmap? {
        val avc = avc ?: return null
        // Each call builds a fresh decoder, primed with the parameter sets in Annex B form.
        val decoder = H264Decoder.createH264DecoderFromCodecPrivate(annexB(avc.sequenceParameterSets + avc.pictureParameterSets))
        var picture: Picture? = null
        // Decoding starts at the nearest sync sample at or before index (sample 0 if there is
        // none) and runs through index, because later pictures depend on earlier ones.
        for (i in (index downTo 0).firstOrNull { sync[it] }.let { it ?: 0 }..index) {
            // Planes are sized with width rounded up to a multiple of 16 and height to a multiple
            // of 32, so 1920×1080 gets 1920×1088.
            val planes = Picture.create((width + 15) and 15.inv(), (height + 31) and 31.inv(), ColorSpace.YUV420J).data
            // A sample that yields no picture keeps the last decoded picture.
            picture = decoder.decodeFrame(sample(i), planes) ?: picture
        }
        // cropped trims the padded picture to its crop rectangle.
        val yuv = picture?.cropped() ?: return null
        val rgb = Picture.create(yuv.width, yuv.height, ColorSpace.RGB).also { ColorUtil.getTransform(yuv.color, ColorSpace.RGB).transform(yuv, it) }
        val bytes = rgb.getPlaneData(0)
        // The code reads each RGB byte as a 0–255 value shifted down by 128, so it adds 128 back
        // and packs the three bytes as opaque ARGB.
        val pixels = IntArray(yuv.width * yuv.height) { i ->
            (0xff shl 24) or ((bytes[3 * i] + 128) shl 16) or ((bytes[3 * i + 1] + 128) shl 8) or (bytes[3 * i + 2] + 128)
        }
        val bitmap = Bitmap.createBitmap(pixels, yuv.width, yuv.height, Bitmap.Config.ARGB_8888)
        if (rotation == 0) return bitmap
        val turn = android.graphics.Matrix().apply { postRotate(rotation.toFloat()) }
        // Rotated by the track's rotation so the frame comes out upright. At 90° and 270° the
        // width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, turn, false)
    }

    fun close() = track.close()
}

/** MediaExtractor on the MP4 file at the path it is given. */
@Implements(MediaExtractor::class)
class MediaExtractorStandIn {
    /**
     * tracks belongs to the current data source, selected holds the chosen track indices in
     * ascending order, and next[i] is the index of track i's next sample.
     */
    private var tracks = emptyList<Mp4Track>()
    private val selected = sortedSetOf<Int>()
    private var next = IntArray(0)

    @Implementation
    protected fun nativeSetDataSource(httpService: IBinder?, path: String, keys: Array<String>?, values: Array<String>?) {
        // A path that is not a file, or that does not parse as MP4, throws IOException.
        tracks = File(path).takeIf { it.isFile }?.let(::readMp4) ?: throw IOException("Failed to instantiate extractor.")
        // Every track restarts at its first sample.
        next = IntArray(tracks.size)
    }

    @Implementation
    protected fun getTrackCount(): Int = tracks.size

    @Implementation
    protected fun getTrackFormatNative(index: Int): Map<String, Any> = tracks[index].format()

    @Implementation
    protected fun selectTrack(index: Int) { selected += index }

    @Implementation
    protected fun unselectTrack(index: Int) { selected -= index }

    /**
     * Only selected tracks move. Each lands on the sample sampleAt picks for the given mode.
     */
    @Implementation
    protected fun seekTo(timeUs: Long, mode: Int) = selected.forEach { next[it] = tracks[it].sampleAt(timeUs, mode) }

    /** The selected track whose next sample comes first, or -1 when they have none left. */
    @Implementation
    protected fun getSampleTrackIndex(): Int =
        selected.filter { next[it] < tracks[it].times.size }.minByOrNull { tracks[it].times[next[it]] } ?: -1

    @Implementation
    protected fun advance(): Boolean {
        // Moves on the track that supplied the current sample, then reports whether any selected
        // track has a sample left.
        getSampleTrackIndex().takeIf { it >= 0 }?.let { next[it]++ }
        return getSampleTrackIndex() >= 0
    }

    @Implementation
    protected fun readSampleData(buffer: ByteBuffer, offset: Int): Int {
        val track = getSampleTrackIndex().takeIf { it >= 0 } ?: return -1
        val sample = tracks[track].sample(next[track])
        val size = sample.remaining()
        // The whole sample must fit after offset, or this throws IllegalArgumentException.
        require(offset + size <= buffer.capacity())
        buffer.limit(offset + size).position(offset)
        // put moves the position past the data, so it is reset to offset. This leaves the sample
        // between position and limit.
        buffer.put(sample).position(offset)
        return size
    }

    @Implementation
    protected fun getSampleTime(): Long = getSampleTrackIndex().let { if (it < 0) -1 else tracks[it].times[next[it]] }

    @Implementation
    protected fun getSampleFlags(): Int = getSampleTrackIndex().let {
        // -1 when no sample remains; otherwise SAMPLE_FLAG_SYNC for a sync sample and 0 for any
        // other.
        if (it < 0) -1 else if (tracks[it].sync[next[it]]) MediaExtractor.SAMPLE_FLAG_SYNC else 0
    }

    @Implementation
    protected fun release() {
        // Closes each mp4parser track. Later calls see no tracks.
        tracks.forEach { it.close() }
        tracks = emptyList()
    }
}

/**
 * MediaMuxer writing an MP4 file: Android's own MediaMuxer keeps its states and checks, and its native side here keeps
 * each track's samples until stop writes the file (H.264 and AAC tracks; another format is refused as invalid).
 */
@Implements(MediaMuxer::class)
class MediaMuxerStandIn {
    /**
     * The MediaMuxer instance this shadow stands behind.
     */
    @RealObject private lateinit var real: MediaMuxer

    @Implementation
    protected fun __constructor__(path: String, format: Int) {
        // The real constructor runs, so MediaMuxer keeps its own state and checks. The !! below
        // relies on that constructor having stored a handle from nativeSetup in mNativeObject; the
        // path is then recorded under that handle for nativeStop.
        Shadow.invokeConstructor(MediaMuxer::class.java, real, ClassParameter.from(String::class.java, path),
            ClassParameter.from(Int::class.javaPrimitiveType, format))
        outputs[ReflectionHelpers.getField<Long>(real, "mNativeObject")]!!.path = path
    }

    /**
     * One muxer's state. A track's position in this list is the index nativeAddTrack returned for
     * it.
     */
    private class Output(var path: String = "", val tracks: MutableList<OutputTrack> = ArrayList())

    /** A track being muxed: its sample entry and samples (H.264 with lengths instead of start codes). */
    private class OutputTrack(format: Map<String, Any?>) : AbstractTrack("track") {
        private val video = format["mime"] == "video/avc"
        private val meta = TrackMetaData().apply {
            // Video uses a 90 kHz timescale and audio its sample rate, so a 44 100 Hz track counts
            // time in samples.
            timescale = if (video) 90_000 else (format["sample-rate"] as Int).toLong()
            if (video) { width = (format["width"] as Int).toDouble(); height = (format["height"] as Int).toDouble() }
        }
        private val entry: SampleEntry = if (video) VisualSampleEntry("avc1").apply {
            dataReferenceIndex = 1; depth = 24; frameCount = 1; horizresolution = 72.0; vertresolution = 72.0
            width = format["width"] as Int; height = format["height"] as Int
            addBox(AvcConfigurationBox().apply {
                // csd-0 and csd-1 arrive in Annex B form, and nalUnits strips their start codes. A
                // missing key gives an empty list.
                val csd = listOf("csd-0", "csd-1").map { key -> (format[key] as ByteBuffer?)?.let { nalUnits(bytes(it)) }.orEmpty() }
                sequenceParameterSets = csd[0]; pictureParameterSets = csd[1]
                // lengthSizeMinusOne 3 means 4-byte length prefixes, matching what add writes.
                configurationVersion = 1; lengthSizeMinusOne = 3
                // Profile, compatibility and level are bytes 1–3 of the first SPS, after its
                // one-byte NAL header.
                csd[0].firstOrNull()?.let { avcProfileIndication = it.get(1).toInt() and 0xff; profileCompatibility = it.get(2).toInt() and 0xff; avcLevelIndication = it.get(3).toInt() and 0xff }
            })
        } else AudioSampleEntry("mp4a").apply {
            dataReferenceIndex = 1; sampleSize = 16; sampleRate = meta.timescale; channelCount = format["channel-count"] as Int
            addBox(ESDescriptorBox().apply {
                esDescriptor = ESDescriptor().apply {
                    esId = 1; slConfigDescriptor = SLConfigDescriptor().apply { predefined = 2 }
                    decoderConfigDescriptor = DecoderConfigDescriptor().apply {
                        objectTypeIndication = 0x40; streamType = 5; bufferSizeDB = 1536
                        // A missing bitrate counts as 0, and the average is set to the maximum.
                        maxBitRate = (format["bitrate"] as Int? ?: 0).toLong(); avgBitRate = maxBitRate
                        (format["csd-0"] as ByteBuffer?)?.let { decoderSpecificInfo = DecoderSpecificInfo().apply { setData(bytes(it)) } }
                    }
                }
            })
        }
        private val samples = ArrayList<Sample>()
        private val times = ArrayList<Long>()
        private val syncs = ArrayList<Long>()

        fun add(data: ByteArray, timeUs: Long, sync: Boolean) {
            // Each video NAL unit gets a 4-byte big-endian length in place of its start code.
            // Audio is kept as it arrives.
            val units = if (video) nalUnits(data).map { ByteBuffer.allocate(4 + it.remaining()).putInt(it.remaining()).put(it).flip() } else null
            samples += if (units != null) SampleImpl(units.toTypedArray(), entry) else SampleImpl(ByteBuffer.wrap(data), entry)
            // µs converted to timescale units with rounding. At 90 000, 33 333 µs gives (2 999 970
            // 000 + 500 000) / 1 000 000 = 3000.
            times += (timeUs * meta.timescale + 500_000) / 1_000_000
            // Sync sample numbers are 1-based, so the count right after adding is this sample's
            // number.
            if (sync) syncs += samples.size.toLong()
        }

        /** Each sample lasts until the next one's time; the last as long as the one before it. */
        override fun getSampleDurations() = LongArray(times.size) { i ->
            if (i + 1 < times.size) times[i + 1] - times[i] else if (i > 0) times[i] - times[i - 1] else 0
        }

        /**
         * Audio gives no sync table, which in MP4 marks every sample as sync.
         */
        override fun getSyncSamples(): LongArray? = if (video) syncs.toLongArray() else null
        override fun getSampleEntries() = listOf(entry)
        override fun getTrackMetaData() = meta
        override fun getHandler() = if (video) "vide" else "soun"
        override fun getSamples(): List<Sample> = samples
        override fun close() {}
    }

    companion object {
        /**
         * Shared by all muxers. Each handle's Output lives from nativeSetup until nativeRelease.
         */
        private val outputs = ConcurrentHashMap<Long, Output>()
        /**
         * Handles count up from 1, so no two muxers share one during a run.
         */
        private val handles = AtomicLong()

        private fun bytes(buffer: ByteBuffer) = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }

        /**
         * Nothing is written through the descriptor. The file is written by path in nativeStop.
         */
        @JvmStatic @Implementation
        fun nativeSetup(fd: FileDescriptor, format: Int): Long = handles.incrementAndGet().also { outputs[it] = Output() }

        @JvmStatic @Implementation
        fun nativeAddTrack(handle: Long, keys: Array<String>, values: Array<Any?>): Int {
            val format = keys.zip(values).toMap()
            // Any format other than H.264 or AAC returns -1 and adds no track.
            if (format["mime"] != "video/avc" && format["mime"] != "audio/mp4a-latm") return -1
            val tracks = outputs[handle]!!.tracks
            tracks += OutputTrack(format)
            return tracks.size - 1
        }

        @JvmStatic @Implementation
        fun nativeWriteSampleData(handle: Long, track: Int, buffer: ByteBuffer, offset: Int, size: Int, timeUs: Long, flags: Int) {
            // Codec-config buffers are dropped, because the parameter sets come from the csd in
            // the format given to addTrack.
            if (flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) return
            // clear on the duplicate resets its position and limit, so exactly size bytes are
            // copied from offset whatever the caller's buffer state.
            val data = ByteArray(size).also { buffer.duplicate().clear().position(offset).get(it) }
            outputs[handle]!!.tracks[track].add(data, timeUs, flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0)
        }

        @JvmStatic @Implementation
        fun nativeStop(handle: Long) {
            val output = outputs[handle]!!
            // As the device's writer, a track with no samples makes the file malformed.
            check(output.tracks.all { it.samples.isNotEmpty() }) { "Failed to stop the muxer" }
            // The whole file is built from the kept samples and written in one pass, with tracks
            // added in index order.
            FileOutputStream(output.path).use { DefaultMp4Builder().build(Movie().apply { output.tracks.forEach(::addTrack) }).writeContainer(it.channel) }
        }

        @JvmStatic @Implementation
        fun nativeRelease(handle: Long) { outputs.remove(handle) }
    }
}

/** MediaMetadataRetriever on an MP4 file: metadata from its boxes, frames decoded from its H.264 video track. */
@Implements(MediaMetadataRetriever::class)
class MediaRetrieverStandIn {
    private var tracks = emptyList<Mp4Track>()
    private var size = 0L
    /**
     * Recomputed on each use as the first track with a video mime, or null.
     */
    private val video get() = tracks.firstOrNull { it.mime.startsWith("video/") }

    @Implementation
    protected fun setDataSource(path: String) {
        val file = File(path)
        require(file.isFile) { "$path does not exist" }
        // open throws when the file does not parse as MP4.
        open(file.length(), readMp4(file))
    }

    @Implementation
    protected fun _setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
        val channel = FileInputStream(fd).channel // left open: the descriptor is its caller's
        // Reads at most length bytes from offset, clipped to what the file holds past offset.
        val bytes = ByteArray(minOf(length, channel.size() - offset).toInt())
        var read = 0
        // Positional reads leave the descriptor's own position alone. A read of 0 or -1 ends the
        // loop.
        while (read < bytes.size) read += channel.read(ByteBuffer.wrap(bytes, read, bytes.size - read), offset + read).takeIf { it > 0 } ?: break
        open(bytes.size.toLong(), readMp4(bytes))
    }

    @Implementation
    protected fun _setDataSource(source: MediaDataSource) {
        val bytes = ByteArray(source.size.toInt())
        var read = 0
        // Reads the source from its start in as many calls as it needs. A read of 0 or -1 stops
        // the loop.
        while (read < bytes.size) read += source.readAt(read.toLong(), bytes, read, bytes.size - read).takeIf { it > 0 } ?: break
        open(bytes.size.toLong(), readMp4(bytes))
    }

    private fun open(size: Long, tracks: List<Mp4Track>?) {
        // Any input that does not parse as MP4 raises a RuntimeException. Otherwise the byte size
        // is kept for the bitrate.
        this.tracks = tracks ?: throw RuntimeException("setDataSource failed: status = 0x80000000")
        this.size = size
    }

    @Implementation
    protected fun nativeExtractMetadata(key: Int): String? {
        // With no tracks every key gives null. Otherwise the duration is the longest track's.
        val durationUs = tracks.maxOfOrNull { it.durationUs } ?: return null
        return when (key) {
            // Milliseconds, rounded, so 2 999 600 µs gives 3000.
            MediaMetadataRetriever.METADATA_KEY_DURATION -> ((durationUs + 500) / 1000).toString()
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> video?.width?.toString()
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> video?.height?.toString()
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION -> video?.rotation?.toString()
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO -> "yes".takeIf { video != null }
            MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO -> "yes".takeIf { tracks.any { it.mime.startsWith("audio/") } }
            MediaMetadataRetriever.METADATA_KEY_MIMETYPE -> if (video != null) "video/mp4" else "audio/mp4"
            // Bits per second over the whole file. 1 000 000 bytes over 4 000 000 µs gives 8 000
            // 000 000 000 / 4 000 000 = 2 000 000. coerceAtLeast(1) avoids division by zero.
            MediaMetadataRetriever.METADATA_KEY_BITRATE -> (size * 8_000_000 / durationUs.coerceAtLeast(1)).toString()
            // The first track's creation time, formatted in UTC.
            MediaMetadataRetriever.METADATA_KEY_DATE -> tracks.first().created?.let {
                SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
            }
            else -> null
        }
    }

    @Implementation
    protected fun _getFrameAtTime(timeUs: Long, option: Int, width: Int, height: Int, params: MediaMetadataRetriever.BitmapParams?): Bitmap? =
        video?.let { it.frame(it.sampleAt(maxOf(timeUs, 0), option)) }

    @Implementation
    protected fun release() {
        // Closes each track. Later metadata and frame calls see no tracks.
        tracks.forEach { it.close() }
        tracks = emptyList()
    }
}
