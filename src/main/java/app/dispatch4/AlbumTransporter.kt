package app.dispatch4

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import app.camera3.DispatchTask
import app.dispatch.ConnectionTask
import app.meeting.FrameExtractTask
import app.destinations.LogDestination
import app.runtime.EventTransport
import app.runtime.RuntimeHolder
import app.transport.PayloadEncoding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import state.Entry
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import transport.context.BackendContext
import transport.model.DeliveryPriority

/**
 * ridelink/media_thumb: a video's metadata ("getMetadata"), one thumbnail file ("getThumbnail", at timeMs) and a row of
 * frame files ("extractFrames", at each of timesMs, at most frameCount of them). The work runs on a background thread;
 * answers are posted back through handler, failures with code FAILED. Built with a destination it is the datatransport
 * runtime's transport factory (R8 merged them) for ML Kit's log transport.
 */
class AlbumTransporter private constructor(
    private val host: Activity?,
    @JvmField val destination: LogDestination?,
    @JvmField val runtime: RuntimeHolder?,
) : MethodChannel.MethodCallHandler {
    constructor(activity: Activity) : this(activity, null, null)
    constructor(destination: LogDestination, runtime: RuntimeHolder) : this(null, destination, runtime)

    val activity: Activity get() = host!!
    @JvmField val handler: Any = Handler(Looper.getMainLooper())
    val executor = Executors.newSingleThreadExecutor()
    /** The held entries PostedTask's kind 27 releases (none are held here). */
    @JvmField var entries: maps.ItemMap? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val path = call.argument<String>("path")
        if (path.isNullOrEmpty()) {
            result.error("INVALID_ARGUMENT", "path is required", null)
            return
        }
        when (call.method) {
            "getMetadata" -> executor.execute(DispatchTask(this, 3, path, result))
            "getThumbnail" -> executor.execute(
                ConnectionTask(this, path, call.argument<String>("outputName"), call.argument<Number>("timeMs")?.toInt() ?: 0, result)
            )
            "extractFrames" -> executor.execute(
                FrameExtractTask(
                    this, path, call.argument<String>("outputName") ?: "frame",
                    ArrayList(call.argument<List<Number>>("timesMs").orEmpty()), call.argument<Int>("frameCount") ?: 0, result,
                )
            )
            else -> result.notImplemented()
        }
    }

    companion object {
        /** The video's duration, size and rotation (getMetadata). */
        @JvmStatic
        fun parseEntries(path: String): Map<String, Any?> = MediaMetadataRetriever().run {
            try {
                setDataSource(path)
                mapOf(
                    "durationMs" to extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull(),
                    "width" to extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull(),
                    "height" to extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull(),
                    "rotation" to extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull(),
                )
            } finally {
                release()
            }
        }
    }

    /** The thumbnail file at [timeMs] (getThumbnail): its path. */
    fun query(timeMs: Int, path: String?, outputName: String?): String {
        val file = writeFrame(path!!, timeMs.toLong(), File(activity.cacheDir, "${outputName ?: "thumb"}.jpg"))
            ?: throw IllegalStateException("no frame at $timeMs ms")
        return file.absolutePath
    }

    /** Takes a map entry's key and value into [entry]. */
    fun applyEntry(entry: Entry, source: Map.Entry<*, *>) {
        entry.key = source.key
        entry.value = source.value
    }

    /** The frame at timeMs as a JPEG file, or null when the video has none there. */
    fun writeFrame(path: String, timeMs: Long, out: File): File? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return null
            FileOutputStream(out).use { frame.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            return out
        } finally {
            retriever.release()
        }
    }

    /** Frame files for the requested times (at most count of them when count is positive); times with no frame are skipped. */
    fun extractFrames(path: String, outputName: String, frames: ArrayList<*>, count: Int): ArrayList<String> {
        val times = frames.map { (it as Number).toLong() }.let { if (count > 0) it.take(count) else it }
        val files = ArrayList<String>()
        times.forEachIndexed { index, time ->
            writeFrame(path, time, File(activity.cacheDir, "${outputName}_$index.jpg"))?.let { files.add(it.absolutePath) }
        }
        return files
    }

    /** The transport [name] of the factory's backend, in [encoding] (one the destination takes): to the runtime's store. */
    fun getTransport(name: String, encoding: PayloadEncoding): EventTransport {
        require(encoding in LogDestination.SUPPORTED_ENCODINGS) { "$encoding is not supported by the destination" }
        return EventTransport(name, encoding, BackendContext(destination!!.name, DeliveryPriority.DEFAULT), runtime!!.events)
    }
}
