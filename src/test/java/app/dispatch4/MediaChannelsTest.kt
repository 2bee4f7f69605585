/*
 * Runs the ridelink/media_thumb, video_remux and video_compose channels on copies of one bundled
 * clip and checks their replies, their error codes and, for files they write, the sample times a
 * MediaExtractor reads back. clip copies the resource into the activity's cache under a name each
 * test chooses, samples lists each track's sample times in ms by mime type, and code flattens an
 * error reply to "code: message". Requests go through dart.send, whose reply is either awaited or
 * read from value. The compose test advances the main looper by hand, so its progress events and
 * answers arrive at known points.
 */
package app.dispatch4

import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaExtractor
import android.os.Looper
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.FileSystemStats
import com.torvirio.app.MediaExtractorStandIn
import com.torvirio.app.MediaMuxerStandIn
import com.torvirio.app.MediaRetrieverStandIn
import com.torvirio.app.send
import io.flutter.plugin.common.FlutterException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * ridelink/media_thumb, video_remux and video_compose through MainActivity's channels, on the example's real MP4 (64x48
 * H.264 colour bars and AAC, 1 s, one sync frame) read and written through the media framework's stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [AllocatableStorage::class, AwLicenseRefusal::class, FileSystemStats::class, MediaExtractorStandIn::class, MediaMuxerStandIn::class, MediaRetrieverStandIn::class],
    instrumentedPackages = ["com.meltelin.libs.awlicense"],
)
class MediaChannelsTest {
    private val dart = DartSide()
    /**
     * The clip copies, thumbnails and extracted frames all live in this directory.
     */
    private val cache = dart.activity.cacheDir

    /**
     * Turns an error reply into "code: message", as in "BUSY: compose already in progress"; any
     * other reply fails the cast.
     */
    private fun code(answer: Any?) = (answer as FlutterException).code + ": " + answer.message

    /**
     * Copies the bundled /media/clip.mp4 resource to a cache file of the given name, replacing
     * what was there, and returns that file.
     */
    private fun clip(name: String) = File(cache, name).apply { outputStream().use { MediaChannelsTest::class.java.getResourceAsStream("/media/clip.mp4")!!.copyTo(it) } }

    /** Each track's mime and sample times (ms) as the extractor reads them from [file]. */
    private fun samples(file: File): Map<String, List<Long>> = MediaExtractor().run {
        setDataSource(file.path)
        (0 until trackCount).associate { track ->
            selectTrack(track)
            val times = ArrayList<Long>()
            // Only this track is selected, so sampleTrackIndex stops naming it only at the end of
            // the stream; times go from microseconds to whole milliseconds by integer division, so
            // 33333 becomes 33.
            while (sampleTrackIndex == track) { times += sampleTime / 1000; advance() }
            unselectTrack(track)
            // Results are keyed by mime type in track order, so two tracks of the same type would
            // keep only the later list.
            getTrackFormat(track).getString(MediaFormat.KEY_MIME)!! to times
        }.also { release() }
    }

    @Test
    fun aVideosMetadataAndFramesAreRead() {
        val path = mapOf("path" to clip("ride.mp4").path)
        // The metadata is one map with the duration in ms as a Long and the frame size and
        // rotation as Ints, compared exactly.
        assertEquals(mapOf<String, Any>("durationMs" to 1064L, "width" to 64, "height" to 48, "rotation" to 0), dart.send(THUMB, "getMetadata", path).await(dart))
        val thumb = BitmapFactory.decodeFile(dart.send(THUMB, "getThumbnail", path + mapOf("timeMs" to 500, "outputName" to "cover")).await(dart) as String)
        // The clip's bars: blue, then yellow, at mid height.
        fun rgb(x: Int) = thumb.getPixel(x, 24).let { p -> listOf(Color.red(p), Color.green(p), Color.blue(p)).map { it / 128 } }
        // Columns 28 and 36 lie on either side of the frame's centre at 32.
        assertEquals(listOf(64, 48, listOf(0, 0, 1), listOf(1, 1, 0)), listOf(thumb.width, thumb.height, rgb(28), rgb(36)))
        // frameCount keeps the first times asked for.
        val frames = dart.send(THUMB, "extractFrames", path + mapOf("timesMs" to listOf(0, 500, 900), "frameCount" to 2)).await(dart)
        // With frameCount 2 only the frames at 0 and 500 ms are extracted, into frame_0.jpg and
        // frame_1.jpg in the cache; 900 is dropped.
        assertEquals(listOf(File(cache, "frame_0.jpg").path, File(cache, "frame_1.jpg").path), frames)
        val notVideo = mapOf("path" to File(cache, "notes.txt").apply { writeText("no video") }.path)
        // A file that is not a video is refused as FAILED, with the underlying setDataSource
        // message passed through.
        assertEquals("FAILED: setDataSource failed: status = 0x80000000", code(dart.send(THUMB, "getThumbnail", notVideo).await(dart)))
    }

    @Test
    fun aRemuxRewritesTheVideoInPlace() {
        val video = clip("rec.mp4")
        val before = samples(video)
        // The reply is the same path, because the remux writes over its input.
        assertEquals(video.path, dart.send(REMUX, "remux", mapOf("path" to video.path)).await(dart))
        assertEquals(before, samples(video))
        // The two tracks keep 10 and 17 samples, so the equality above compared non-empty lists.
        assertEquals(listOf(10, 17), before.values.map { it.size })
        // A call without arguments is refused as INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT: path is required", code(dart.call(REMUX, "remux")))
    }

    @Test
    fun aComposeReportsItsProgressThenItsOutput() {
        val clip = clip("a.mp4")
        val events = dart.listen(EVENTS)
        val out = File(cache, "out/ride.mp4")
        // Two pieces of the same clip, all of it and then 200 to 700 ms, at the clip's own 64x48.
        fun compose(outPath: File) = dart.send(COMPOSE, "compose", mapOf(
            "clips" to listOf(mapOf("path" to clip.path, "inMs" to 0, "outMs" to 1000), mapOf("path" to clip.path, "inMs" to 200, "outMs" to 700)),
            "outPath" to outPath.path, "outWidth" to 64, "outHeight" to 48,
        ))
        val composed = compose(out)
        // A second compose while the first is still running is answered at once with BUSY, before
        // the looper has advanced.
        assertEquals("BUSY: compose already in progress", code(compose(out).value))
        // 1600 ms of main-looper time lets the first compose send its progress events and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // Progress arrives as 0.33 and 0.66 only, with no event at 0 or 1, and the answer carries
        // the output path.
        assertEquals(listOf(mapOf("progress" to 0.33), mapOf("progress" to 0.66)), events)
        assertEquals(mapOf("outPath" to out.path), composed.value)
        // The whole clip, then 200..700 ms from the sync frame before it (at 0): its frames 0..600 ms after 1 s.
        assertEquals((0L..900L step 100) + (1000L..1600L step 100), samples(out)["video/avc"])
        // A cancelled compose answers CANCELLED and leaves no file.
        val cancelled = compose(File(cache, "out/other.mp4"))
        // After 600 ms the second compose is still running, so cancel finds it and answers true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(true, dart.call(COMPOSE, "cancel"))
        assertEquals("CANCELLED: compose cancelled", code(cancelled.value))
        assertEquals(listOf("ride.mp4"), File(cache, "out").list()!!.toList())
    }

    private companion object {
        const val THUMB = "ridelink/media_thumb"
        const val REMUX = "ridelink/video_remux"
        const val COMPOSE = "ridelink/video_compose"
        /**
         * Compose progress maps arrive on this stream, not on the method channel.
         */
        const val EVENTS = "ridelink/video_compose/events"
    }
}
