package app.dispatch4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Looper
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.FileSystemStats
import com.torvirio.app.send
import io.flutter.plugin.common.FlutterException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * ridelink/media_thumb, video_remux and video_compose through MainActivity's channels. Robolectric's media framework
 * reads no file: what the device would read from a video (metadata, frames, tracks) is told to it first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class, FileSystemStats::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class MediaChannelsTest {
    private val dart = DartSide()
    private val cache = dart.activity.cacheDir

    private fun code(answer: Any?) = (answer as FlutterException).code + ": " + answer.message

    @Test
    fun aVideosMetadataAndFramesAreRead() {
        val video = File(cache, "ride.mp4").apply { writeText("video") }
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48")
        ShadowMediaMetadataRetriever.addFrame(video.path, 2_000_000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        val path = mapOf("path" to video.path)
        assertEquals(mapOf<String, Any>("durationMs" to 4000L, "width" to 64, "height" to 48, "rotation" to 0), dart.send(THUMB, "getMetadata", path).await(dart))
        val thumb = BitmapFactory.decodeFile(dart.send(THUMB, "getThumbnail", path + mapOf("timeMs" to 2000, "outputName" to "cover")).await(dart) as String)
        assertEquals(listOf(64, 48, 0xF8), listOf(thumb.width, thumb.height, Color.red(thumb.getPixel(32, 24)) and 0xF8))
        assertEquals("FAILED: no frame at 1000 ms", code(dart.send(THUMB, "getThumbnail", path + mapOf("timeMs" to 1000)).await(dart)))
        // Times with no frame are left out; frameCount keeps the first ones asked for.
        val frames = dart.send(THUMB, "extractFrames", path + mapOf("timesMs" to listOf(1000, 2000, 3000), "frameCount" to 2)).await(dart)
        assertEquals(listOf(File(cache, "frame_1.jpg").path), frames)
        assertEquals("FAILED: all frames failed", code(dart.send(THUMB, "extractFrames", path + mapOf("timesMs" to listOf(1000))).await(dart)))
    }

    @Test
    fun aRemuxRewritesTheVideoInPlace() {
        val video = File(cache, "rec.mp4").apply { writeText("recorded") }
        val samples = "h264 samples".toByteArray()
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path), MediaFormat.createVideoFormat("video/avc", 64, 48), samples)
        assertEquals(video.path, dart.send(REMUX, "remux", mapOf("path" to video.path)).await(dart))
        // Robolectric's muxer writes each sample as it comes, with no container around them.
        assertArrayEquals(samples, video.readBytes())
        assertEquals("INVALID_ARGUMENT: path is required", code(dart.call(REMUX, "remux")))
    }

    @Test
    fun aComposeReportsItsProgressThenItsOutput() {
        val clip = File(cache, "a.mp4").apply { writeText("clip-a") }
        val events = dart.listen(EVENTS)
        val out = File(cache, "out/ride.mp4")
        fun compose(outPath: File) = dart.send(COMPOSE, "compose", mapOf(
            "clips" to listOf(mapOf("path" to clip.path, "inMs" to 0, "outMs" to 1000), mapOf("path" to clip.path, "inMs" to 200, "outMs" to 700)),
            "outPath" to outPath.path, "outWidth" to 64, "outHeight" to 48,
        ))
        val composed = compose(out)
        assertEquals("BUSY: compose already in progress", code(compose(out).value))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(listOf(mapOf("progress" to 0.33), mapOf("progress" to 0.66)), events)
        assertEquals(mapOf("outPath" to out.path), composed.value)
        assertEquals("clip-aclip-a", out.readText())
        // A cancelled compose answers CANCELLED and leaves no file.
        val cancelled = compose(File(cache, "out/other.mp4"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(true, dart.call(COMPOSE, "cancel"))
        assertEquals("CANCELLED: compose cancelled", code(cancelled.value))
        assertEquals(listOf("ride.mp4"), File(cache, "out").list()!!.toList())
    }

    private companion object {
        const val THUMB = "ridelink/media_thumb"
        const val REMUX = "ridelink/video_remux"
        const val COMPOSE = "ridelink/video_compose"
        const val EVENTS = "ridelink/video_compose/events"
    }
}
