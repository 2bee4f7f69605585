/*
 * Uses Robolectric's ShadowMediaExtractor to check that remux returns the source path for a file
 * with a video track and leaves no .remux.mp4 file, and that it throws IllegalStateException with
 * "no video track" for an audio-only file.
 */
package app.core

import android.media.MediaFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowMediaExtractor

@RunWith(RobolectricTestRunner::class)
class VideoRemuxerTest {
    @get:Rule val dir = TemporaryFolder()

    /**
     * Registers each format as one track of the new file's data source, so the extractor reports
     * those tracks whatever bytes the file holds.
     */
    private fun source(vararg formats: MediaFormat): String {
        val file = dir.newFile("clip.mp4").apply { writeBytes(ByteArray(16)) }
        val data = DataSource.toDataSource(file.absolutePath)
        formats.forEach { ShadowMediaExtractor.addTrack(data, it, ByteArray(4096) { 1 }) }
        return file.absolutePath
    }

    @Test
    fun remuxReplacesTheSourceAndRefusesAFileWithoutVideo() {
        val path = source(MediaFormat.createVideoFormat("video/avc", 64, 48))
        assertEquals(path, VideoRemuxer.remux(path))
        assertFalse(java.io.File("$path.remux.mp4").exists())

        // reset drops the tracks registered for clip.mp4, so only the audio track is known next.
        ShadowMediaExtractor.reset()
        val audioOnly = dir.newFolder("a").resolve("voice.m4a").apply { writeBytes(ByteArray(8)) }.absolutePath
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audioOnly), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), ByteArray(64))
        assertEquals("no video track", assertThrows(IllegalStateException::class.java) { VideoRemuxer.remux(audioOnly) }.message)
    }
}
