/*
 * Builds an editor model with one main-track video slot over a temporary file, plays it through
 * the session's player until it completes, then exports it twice. export turns the compile
 * listener's done or error callback into a string, idling the main looper in short steps while it
 * waits on a latch. A good export must copy the media bytes exactly. After the media file is
 * deleted, an export must report error and leave no output file.
 */
package com.bytedance.ies.nle.mediapublic

import android.os.Looper
import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NLEMediaSessionTest {
    @Test
    fun modelPreviewsToItsEndAndExportsItsMediaToTheNamedFile() {
        // 1000 bytes counting up and wrapping past 127, only so the exported copy can be compared
        // byte for byte.
        val media = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        val editor = NLEEditor()
        editor.model.addTrack(NLETrack().apply {
            mainTrack = true
            addSlot(NLETrackSlot().apply {
                mainSegment = NLESegmentVideo().apply {
                    avFile = NLEResourceAV().apply { resourceFile = media.path }
                    // The clip and the slot both end at 500_000, the bound the position check
                    // below uses.
                    timeClipEnd = 500_000
                }
                endTime = 500_000
            })
        })
        // The session is created over the editor and then given the same model before its player
        // or exporter is used.
        val session = NLEMediaSessionPublic.create(NLEMediaConfig(), null, editor)
        session.setDataSource(editor.model)

        val player = session.getPlayerApi()
        var ended = false
        // ended becomes true only on info type 4098; the other listener arguments are ignored.
        player.addOnInfoListener { type, _, _, _ -> if (type == 4098) ended = true }
        player.play()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // After 200 ms of looper time, playback has started but has not reached the slot's end.
        assertTrue(player.currentPosition in 1..499_999)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Another 400 ms carries it past the end: the info callback has fired and the state is
        // COMPLETED.
        assertTrue(ended)
        assertEquals(NLEPlayerState.COMPLETED, player.state())

        val out = File(media.parentFile, "out/export.mp4")
        // The test does not create the out folder, and the export must still write an exact copy
        // of the source there.
        assertEquals("done", export(session, out))
        assertArrayEquals(media.readBytes(), out.readBytes())

        // A model whose media file is gone fails through the listener and writes nothing.
        media.delete()
        assertEquals("error", export(session, File(media.parentFile, "out/none.mp4")))
        assertTrue(!File(media.parentFile, "out/none.mp4").exists())
    }

    private fun export(session: NLEMediaSessionPublic, out: File): String? {
        // The result is done or error from the listener, or null if neither arrives within 50
        // rounds of 20 ms of looper time, each followed by up to 20 ms of real waiting.
        val done = CountDownLatch(1)
        var result: String? = null
        // Progress callbacks are ignored; only the two terminal callbacks set result and release
        // the latch.
        session.getExporterApi().compile(out.path, NLEVideoEncodeSettings(), object : INLEListenerCompile {
            override fun onCompileDone() = done.countDown().also { result = "done" }
            override fun onCompileError(error: Int, ext: Int, value: Float, msg: String?) = done.countDown().also { result = "error" }
            override fun onCompileProgress(progress: Float) {}
        })
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The loop stops at the first round after the latch is released.
            if (done.await(20, TimeUnit.MILLISECONDS)) break
        }
        return result
    }
}
