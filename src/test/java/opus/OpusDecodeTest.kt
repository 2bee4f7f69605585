/*
 * Writes a short Opus recording with the Concentus encoder and asks the "ridelink/opus_decode"
 * channel, through DartSide, to decode it. The test then reads back the little-endian 16-bit PCM
 * file that appears beside the recording with the same base name, and checks that the tone's
 * frequency survived. A path with no file must fail with DECODE_FAILED.
 */
package opus

import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.send
import io.flutter.plugin.common.FlutterException
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import io.github.jaredmdobson.concentus.OpusRepacketizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/** ridelink/opus_decode through MainActivity's channel: a recording of Opus packets becomes 16 kHz PCM beside it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class OpusDecodeTest {
    @Test
    fun opusPacketsDecodeToPcm() {
        val dart = DartSide()
        // 480 ms of a 440 Hz tone, in 60 ms packets, each padded to the recorder's 1200 bytes.
        val tone = ShortArray(960 * 8) { (8000 * sin(2 * PI * 440 * it / 16000)).toInt().toShort() }
        val encoder = OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP)
        val recording = File(dart.activity.cacheDir, "voice.opus")
        recording.outputStream().use { out ->
            for (frame in 0 until 8) {
                val packet = ByteArray(1200)
                // encode returns the packet's length, and padPacket grows the packet to exactly
                // 1200 bytes, so the file is 8×1200 = 9600 bytes.
                OpusRepacketizer.padPacket(packet, 0, encoder.encode(tone, frame * 960, 960, packet, 0, 1200), 1200)
                out.write(packet)
            }
        }
        assertEquals(true, dart.send(OPUS, "decodeOpus", mapOf("path" to recording.path)).await(dart))
        val pcm = ShortArray(tone.size).also {
            // The decoded file must hold at least 7680 samples, or get throws instead of filling
            // the array.
            ByteBuffer.wrap(File(dart.activity.cacheDir, "voice.pcm").readBytes()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it)
        }
        // The tone comes back: 440 Hz crosses zero 880 times a second, 211 times in the last 240 ms.
        val crossings = (pcm.size / 2 until pcm.size - 1).count { (pcm[it] < 0) != (pcm[it + 1] < 0) }
        // The delta of 4 accepts anywhere from 207 to 215 crossings.
        assertEquals(211.0, crossings.toDouble(), 4.0)
        // none.opus is never created, so this call has no file to read.
        val missing = dart.send(OPUS, "decodeOpus", mapOf("path" to File(dart.activity.cacheDir, "none.opus").path)).await(dart)
        assertEquals("DECODE_FAILED", (missing as FlutterException).code)
    }

    private companion object {
        const val OPUS = "ridelink/opus_decode"
    }
}
