package app.dispatch4

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import app.meeting.BackgroundJob
import app.meeting.FailureReporter
import app.meeting.FrameExtractTask
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * ridelink/media_thumb: a video's metadata ("getMetadata"), one thumbnail file ("getThumbnail", at timeMs) and a row of
 * frame files ("extractFrames", at each of timesMs, at most frameCount of them). The work runs on a background thread;
 * answers are posted back through handler, failures with code FAILED.
 */
class AlbumTransporter(val activity: Activity) : MethodChannel.MethodCallHandler {
    val handler: Any = Handler(Looper.getMainLooper())
    val executor = Executors.newSingleThreadExecutor()
    /** The held entries PostedTask's kind 27 releases (none are held here). */
    @JvmField var entries: maps.ItemMap? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val path = call.argument<String>("path")
        if (path.isNullOrEmpty()) {
            result.error("INVALID_ARGUMENT", "path is required", null)
            return
        }
        val main = handler as Handler
        when (call.method) {
            "getMetadata" -> executor.execute {
                try {
                    main.post(SwitchRunnable(18, result, readMetadata(path)))
                } catch (error: Throwable) {
                    main.post(FailureReporter(result, error, 0))
                }
            }
            "getThumbnail" -> executor.execute {
                try {
                    val time = call.argument<Number>("timeMs")?.toLong() ?: 0L
                    val name = call.argument<String>("outputName") ?: "thumb"
                    val file = writeFrame(path, time, File(activity.cacheDir, "$name.jpg"))
                        ?: throw IllegalStateException("no frame at $time ms")
                    main.post(BackgroundJob(result, file.absolutePath))
                } catch (error: Throwable) {
                    main.post(FailureReporter(result, error, 1))
                }
            }
            "extractFrames" -> executor.execute(
                FrameExtractTask(
                    this, path, call.argument<String>("outputName") ?: "frame",
                    ArrayList(call.argument<List<Number>>("timesMs").orEmpty()), call.argument<Int>("frameCount") ?: 0, result,
                )
            )
            else -> result.notImplemented()
        }
    }

    fun readMetadata(path: String): Map<String, Any?> = MediaMetadataRetriever().run {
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
}
