/*
 * Runs a Flutter "compose" channel call that joins video clips into one file, and also holds HMAC
 * and AES-HMAC key builders, registries and a track check that share the same four untyped fields.
 * A "compose" call checks its arguments and the free disk space. It then builds one sequence of
 * clip ranges and starts the transformer, which writes to a temporary file beside the output; the
 * run is stored in activeRun until abortCompose or the failure path clears it. While activeRun is
 * set, a second "compose" is refused, and "cancel" stops the transformer and reports the run's
 * result as cancelled through abortCompose.
 */
package app.dispatch4

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.StatFs
import android.util.Log
import android.util.SparseArray
import app.media.ClipRange
import com.google.common.base.Preconditions
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.ProtoParametersSerialization
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import com.torvirio.app.MainActivity
import compose.ComposeClip
import app.meeting.ComposeCallback
import app.runner.MultiTaskRunnable
import java.io.File
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Collections
import java.util.concurrent.Executor
import inject.Provider
import media.MimeTypeUtil
import mediautil.MediaUtils
import app.dispatch4.f1_2
import app.dispatch4.g0_2
import app.dispatch4.l1_2
import app.dispatch4.n1_2
import app.dispatch4.p1_2
import app.dispatch4.q1_2
import runs.ComposeRun

// 四个字段在不同方法中复用为不同类型的对象
class VideoComposeHandler : Provider, io.flutter.plugin.common.MethodChannel.MethodCallHandler, io.flutter.plugin.common.EventChannel.StreamHandler {
    /**
     * Holds the Provider in get(), the MainActivity in compose, the key size in buildParameters,
     * the parameters in buildKey and the track list in isComplete.
     */
    @JvmField
    var activity: Any? = null
    /**
     * Holds the Handler that posts the ticker, the tag size, the AES key bytes, the parser map or
     * the SparseArray of sample exporters, depending on the method.
     */
    @JvmField
    var handler: Any? = null
    /**
     * Set by onListen, and read as the hash type in buildParameters and the HMAC key bytes in
     * buildKey.
     */
    @JvmField
    var eventSink: Any? = null
    /**
     * The running ComposeRun, or null when idle; the other methods read it as the variant, the ID
     * requirement or the serializer map.
     */
    @JvmField
    var activeRun: Any? = null

    // The bottom panel's listeners: the item navigator, the panel handlers, a lazy parser and the current handler.
    var fragmentHolder by this::activity
    /**
     * Reads and writes handler, so it is only valid while handler really holds a LinkedHashSet.
     */
    var pending: LinkedHashSet<Any>? get() = handler as LinkedHashSet<Any>?; set(value) { handler = value }
    val secondary get() = handler
    var parser by this::eventSink
    var currentFragment by this::activeRun

    /**
     * Copies each registry map, so later registerParser or registerSerializer calls change only
     * this instance's maps.
     */
    constructor(registry: xe.u_2) {
        activity = HashMap(registry.a)
        handler = HashMap(registry.b)
        eventSink = HashMap(registry.c)
        activeRun = HashMap(registry.d)
    }

    constructor(activity: Any?, handler: Any?, eventSink: Any?, activeRun: Any?) {
        this.activity = activity
        this.handler = handler
        this.eventSink = eventSink
        this.activeRun = activeRun
    }

    /**
     * Leaves all four fields null, so each method that casts them needs them set beforehand.
     */
    constructor()

    override fun onListen(arguments: Any?, events: io.flutter.plugin.common.EventChannel.EventSink?) {
        this.eventSink = events
    }

    override fun onCancel() {
        eventSink = null
    }

    /**
     * Resolves each field (eventSink through l1_2, the others as Providers) and passes the values
     * to the four-argument constructor.
     */
    override fun get(): Any {
        val executor = (activity as Provider).get() as Executor
        val first = (handler as Provider).get() as x9.f_2
        val writer = (eventSink as l1_2).get() as l1_2
        val second = (activeRun as Provider).get() as x9.f_2
        return VideoComposeHandler(executor, first, writer, second)
    }

    override fun onMethodCall(call: io.flutter.plugin.common.MethodCall, result: io.flutter.plugin.common.MethodChannel.Result) {
        when (call.method) {
            "compose" -> {

                // Only one compose may run; activeRun stays set until abortCompose or the catch
                // below clears it.
                if ((activeRun as ComposeRun?) != null) {
                    result.error("BUSY", "compose already in progress", null); return
                }
                val rawClips = call.argument<List<*>>("clips")
                if (rawClips.isNullOrEmpty()) {
                    result.error("BAD_ARGS", "clips must not be empty", null); return
                }
                // The returns inside this inline map leave onMethodCall itself, so the first bad
                // clip reports an error and no later clip is checked; a missing inMs becomes -1
                // and is rejected, as is inMs=1000 with outMs=1000.
                val clips = rawClips.map { item ->
                    val m = item as? Map<*, *>
                    val path = m?.get("path") as? String ?: ""
                    val inMs = (m?.get("inMs") as? Number)?.toLong() ?: -1L
                    val outMs = (m?.get("outMs") as? Number)?.toLong() ?: -1L
                    if (path.isEmpty() || inMs < 0 || outMs <= inMs) {
                        result.error("BAD_ARGS", "invalid clip: path=$path inMs=$inMs outMs=$outMs", null); return
                    }
                    if (!File(path).exists()) {
                        result.error("NOT_FOUND", "clip not found: $path", null); return
                    }
                    ComposeClip(inMs, outMs, path)
                }
                val outPath = call.argument<String>("outPath") ?: ""
                // A missing width or height defaults to 0 and is rejected below; outDirFile is
                // null only when the absolute path has no parent.
                val outW = (call.argument<Number>("outWidth"))?.toInt() ?: 0
                val outH = (call.argument<Number>("outHeight"))?.toInt() ?: 0
                val outFile = File(outPath)
                val outDirFile = outFile.absoluteFile.parentFile
                if (outPath.isEmpty() || outW <= 0 || outH <= 0 || outDirFile == null) {
                    result.error("BAD_ARGS", "invalid outPath/outWidth/outHeight", null); return
                }
                outDirFile.mkdirs()

                // ── 磁盘预检 ─────────────────────────────────
                // 预估输出 = 各片段按码率×时长估算（读不到码率时按源文件大小）+ 500MB 余量，且不低于 1.5GB。
                run {
                    // One retriever is reused for every clip; for a 10 000 ms range at 8 000 000
                    // bit/s, 10 000 × 1 000 000 / 1000 = 10 000 000 bytes are added.
                    val probe = android.media.MediaMetadataRetriever()
                    var predBytes = 0L
                    for (c in clips) {
                        try {
                            probe.setDataSource(c.path)
                            val durMs = probe.extractMetadata(
                                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
                            )?.toLongOrNull()
                            val bitrate = probe.extractMetadata(
                                android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE
                            )?.toLongOrNull()
                            predBytes += if (durMs != null && durMs > 0 && bitrate != null && bitrate > 0) {
                                (c.outMs - c.inMs).coerceAtMost(durMs) * (bitrate / 8) / 1000
                            } else File(c.path).length() // 读不到码率按源文件大小估
                        } catch (t: Throwable) {
                            Log.w(TAG, "[compose] probe failed: ${c.path}", t)
                            predBytes += File(c.path).length()
                        }
                    }
                    try { probe.release() } catch (_: Throwable) {}
                    val need = predBytes + 524288000L
                    // If StatFs fails, free becomes Long.MAX_VALUE and the check passes.
                    val free = try {
                        StatFs(outDirFile.absolutePath).availableBytes
                    } catch (t: Throwable) {
                        Log.w(TAG, "[storage] statfs failed", t); Long.MAX_VALUE
                    }
                    // With predBytes of 10 000 000, need is 534 288 000, which is below the 1 610
                    // 612 736 floor, so at least that much must be free.
                    if (free < need.coerceAtLeast(1610612736L)) {
                        result.error(
                            "NO_SPACE",
                            "insufficient storage: free=${free} need=${need}",
                            null
                        )
                        // This returns from onMethodCall, because run is inline.
                        return
                    }
                }
                // 临时文件：与输出文件同目录
                val tmpPath = "$outPath.tmp.mp4"
                val tmpFile = File(tmpPath)
                tmpFile.delete()

                // ── 合成流水线 ─────────────────────────
                try {
                    // A failed precondition throws IllegalArgumentException, which the catch below
                    // turns into a FAILED reply.
                    val mediaItems = clips.map { clip ->
                        val uri = Uri.fromFile(File(clip.path))
                        val clipConfigBuilder = ClipRange.Builder()
                        val startUs = MediaUtils.msToUs(clip.inMs)
                        Preconditions.checkArgument(startUs >= 0)
                        clipConfigBuilder.startUs = startUs
                        val endUs = MediaUtils.msToUs(clip.outMs)
                        Preconditions.checkArgument(endUs == Long.MIN_VALUE || endUs >= 0)
                        clipConfigBuilder.endUs = endUs
                        val clipConfig = ClipRange(clipConfigBuilder)
                        val mediaItem = MediaEntry(clipConfig, uri)
                        SequenceItem(SequenceItem.Builder(mediaItem))
                    }
                    // All clips go in order into a single sequence, and the output size is passed
                    // in as an effect.
                    val sequence = ItemSequence(io.flutter.plugin.editing.g_2(mediaItems))
                    val compositionBuilder = SequenceGroup.Builder(listOf(sequence))
                    compositionBuilder.effects = g0_2(emptyList<Any>(), listOf(h3.w0_2.f(outW, outH)))
                    val edited = compositionBuilder.build()
                    val transformerBuilder = n1_2(activity as MainActivity)
                    // The encoder MIME type is fixed to "video/avc"; the check throws if it does
                    // not count as video after normalizing.
                    val mime = MimeTypeUtil.normalize("video/avc")
                    Preconditions.checkArgument(MimeTypeUtil.isVideo(mime), "Not a video MIME type: %s", mime)
                    transformerBuilder.b = mime

                    val transformer = transformerBuilder.a()

                    val ticker = MultiTaskRunnable(this, 26)
                    val run = ComposeRun(transformer, result, outFile, tmpFile, ticker)

                    val listener = ComposeCallback(tmpFile, this, run, outFile, outPath)

                    // The listener and activeRun are set before export starts; if the start
                    // throws, the catch clears activeRun again.
                    transformer.k()
                    transformer.i.a(listener)
                    activeRun = run

                    transformer.i(edited, tmpFile.absolutePath)
                    (handler as Handler).postDelayed(ticker, 500L)

                    // No reply is sent here; the Result is kept in the ComposeRun, and
                    // abortCompose answers it with an error.
                    return
                } catch (t: Throwable) {
                    activeRun = null
                    tmpFile.delete()
                    result.error("FAILED", t.message, null)
                }
            }
            "cancel" -> {

                // Replies false when nothing is running; otherwise the compose call's own Result
                // gets CANCELLED, while this call gets true.
                val run = activeRun as ComposeRun?
                if (run == null) {
                    result.success(false); return
                }
                // Flagged before stopping, and a stop error is only logged, so abortCompose always
                // runs.
                run.cancelled = true
                try {
                    (run.transformer as p1_2).c()
                } catch (t: Throwable) { Log.w(TAG, "[compose] cancel error", t) }
                abortCompose(
                    run, errorCode = "CANCELLED", errorMessage = "compose cancelled"
                )
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }


    /**
     * Any unset field makes it call oa.f_2.q and return null; keys shorter than 16 bytes and tags
     * shorter than 10 bytes throw. Each hash type caps the tag at its digest length, so SHA256
     * with a 33-byte tag throws, while a 32-byte tag passes.
     */
    @Throws(GeneralSecurityException::class)
    fun buildParameters(): HmacParameters? {
        val keySize = activity as Int?
        if (keySize == null) {
            oa.f_2.q("key size is not set"); return null
        }
        if ((handler as Int?) == null) {
            oa.f_2.q("tag size is not set"); return null
        }
        if ((eventSink as HmacParameters.HashType?) == null) {
            oa.f_2.q("hash type is not set"); return null
        }
        if ((activeRun as HmacParameters.Variant?) == null) {
            oa.f_2.q("variant is not set"); return null
        }
        if (keySize < 16) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; must be at least 16 bytes", activity as Int?)
            )
        }

        val tagSize = handler as Int
        val hashType = eventSink as HmacParameters.HashType
        if (tagSize < 10) {
            throw GeneralSecurityException(
                String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize)
            )
        }
        if (hashType === HmacParameters.HashType.SHA1) {
            if (tagSize > 20)
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize)
                )
        } else if (hashType === HmacParameters.HashType.SHA224) {
            if (tagSize > 28)
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize)
                )
        } else if (hashType === HmacParameters.HashType.SHA256) {
            if (tagSize > 32)
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize)
                )
        } else if (hashType === HmacParameters.HashType.SHA384) {
            if (tagSize > 48)
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize)
                )
        } else if (hashType === HmacParameters.HashType.SHA512) {
            if (tagSize > 64)
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize)
                )
        } else {
            oa.f_2.q("unknown hash type; must be SHA256, SHA384 or SHA512")
            return null
        }
        return HmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(tagSize)
            .setVariant(activeRun as HmacParameters.Variant).setHashType(hashType).build()
    }

    /**
     * The key byte counts must equal parameters.b and parameters.c. Variant re.j.j must have no ID
     * in activeRun, and every other variant needs one.
     */
    fun buildKey(): re.f_2? {
        val parameters = activity as re.k_2?
        if (parameters == null) {
            oa.f_2.q("Cannot build without parameters"); return null
        }
        val aesKey = handler as SecretBytes?
        if (aesKey == null) {
            oa.f_2.q("Cannot build without key material"); return null
        }
        val hmacKey = eventSink as SecretBytes?
        if (hmacKey == null) {
            oa.f_2.q("Cannot build without key material"); return null
        }
        if (parameters.b != aesKey.size()) {
            oa.f_2.q("AES key size mismatch"); return null
        }
        if (parameters.c != hmacKey.size()) {
            oa.f_2.q("HMAC key size mismatch"); return null
        }
        val variant = parameters.e
        if (variant !== re.j.j && (activeRun as Int?) == null) {
            oa.f_2.q("Cannot create key without ID requirement with parameters with ID requirement")
            return null
        }
        if (variant === re.j.j && (activeRun as Int?) != null) {
            oa.f_2.q("Cannot create key with ID requirement with parameters without ID requirement")
            return null
        }
        // 输出前缀：无前缀 / 0x00 + ID / 0x01 + ID
        val outputPrefix = if (variant === re.j.j) {
            Bytes.copyFrom(ByteArray(0))
        } else if (variant === re.j.i) {
            // ByteBuffer writes big-endian, so ID 0x01020304 gives the prefix 00 01 02 03 04;
            // variant h gives 01 01 02 03 04.
            Bytes.copyFrom(
                ByteBuffer.allocate(1 + 4)
                    .put(0.toByte()).putInt((activeRun as Int).toInt()).array()
            )
        } else if (variant === re.j.h) {
            Bytes.copyFrom(
                ByteBuffer.allocate(1 + 4)
                    .put(1.toByte()).putInt((activeRun as Int).toInt()).array()
            )
        } else {
            com.bytedance.creativex.mediaimport.view.internal.main.d_2.q(
                (activity as re.k_2).e,
                "Unknown AesCtrHmacAeadParameters.Variant: "
            )
            return null
        }
        return re.f_2(parameters, aesKey, hmacKey, outputPrefix, activeRun as Int?)
    }

    // 所有轨道都已登记且数量一致时返回 true
    fun isComplete(): Boolean {
        // Any unset count (-1) returns false before counts are compared; an empty list returns
        // true.
        val tracks = activity as ArrayList<*>
        for (i in 0 until tracks.size) {
            if ((tracks[i] as q1_2).b == -1) {
                return false
            }
        }
        for (i in 0 until tracks.size) {
            val track = tracks[i] as q1_2
            if (track.b != track.a.size) {
                return false
            }
        }
        return true
    }

    /**
     * Keyed by ProtoKeySerialization and parser.a; registering an equal parser again does nothing,
     * while a non-equal one calls ve.d_2.h and keeps the first.
     */
    fun registerParser(parser: xe.a_2) {
        val key = xe.s_2(
            ProtoKeySerialization::class.java,
            parser.a
        )
        val parsers = handler as HashMap<Any?, Any?>
        if (parsers.containsKey(key)) {
            val existing = parsers[key] as xe.a_2
            if (existing == parser && parser == existing) {
                return
            }
            ve.d_2.h(key, "Attempt to register non-equal parser for already existing object of type: ")
            return
        }
        parsers[key] = parser
    }

    /**
     * Works as registerParser does, but on the serializer map in activeRun, keyed by
     * ProtoParametersSerialization.
     */
    fun registerSerializer(serializer: xe.k_2) {
        val key = xe.s_2(
            ProtoParametersSerialization::class.java,
            serializer.a
        )
        val serializers = activeRun as HashMap<Any?, Any?>
        if (serializers.containsKey(key)) {
            val existing = serializers[key] as xe.k_2
            if (existing == serializer && serializer == existing) {
                return
            }
            ve.d_2.h(key, "Attempt to register non-equal parser for already existing object of type: ")
            return
        }
        serializers[key] = serializer
    }

    /**
     * Each track type takes one provider; a second one for the same type makes checkState throw
     * IllegalStateException.
     */
    fun addSampleExporter(trackType: Int, sampleExporterProvider: f1_2) {
        val exporters = handler as SparseArray<Any?>
        Preconditions.checkState(
            !MediaUtils.contains(exporters, trackType),
            "Exactly one SampleExporter can be added for each track type."
        )
        exporters.put(trackType, sampleExporterProvider)
    }

    /**
     * The finished flag makes repeat calls do nothing, so a run's Result gets at most one error;
     * it removes the posted ticker, frees activeRun for a new compose and deletes only the
     * temporary file.
     */
    fun abortCompose(run: ComposeRun, errorCode: String?, errorMessage: String?) {
        if (run.finished) return
        run.finished = true
        (handler as Handler).removeCallbacks(run.ticker as MultiTaskRunnable)
        activeRun = null
        (run.tmpFile as File).delete()
        (run.result as io.flutter.plugin.common.MethodChannel.Result)
            .error(errorCode, errorMessage, null)
    }

    private companion object {
        private const val TAG = "VideoCompose"

    }
}
