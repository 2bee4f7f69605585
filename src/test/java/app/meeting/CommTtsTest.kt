/*
 * Calls ridelink/comm_tts with a TTS engine shadow in place and checks what the host calls back on
 * the same channel, reduced to each call's method and utteranceId. engine() reads the last
 * TextToSpeech instance the shadow recorded, and each test calls warmup before using it. run
 * advances the main looper so the engine's callbacks and the host's polling take place.
 */
package app.meeting

import android.os.Looper
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.TtsEngineStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

/** ridelink/comm_tts through MainActivity's channel, on a device with a TTS engine installed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class, TtsEngineStandIn::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class CommTtsTest {
    private val dart = DartSide()

    /**
     * Keeps only callbacks on this channel and pairs each method with the utteranceId entry of its
     * arguments, or with null when there are no arguments.
     */
    private fun callsBack() = dart.callsToDart.filter { it.first == TTS }
        .map { it.second.method to (it.second.arguments as Map<*, *>?)?.get("utteranceId") }

    private fun engine() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun speechIsSpokenInItsLanguageAndReported() {
        dart.call(TTS, "warmup", mapOf("languageTag" to "en-US"))
        dart.call(TTS, "speak", mapOf("text" to "hello", "languageTag" to "de-DE", "utteranceId" to "u1"))
        // speak switches the engine from the warmup's en-US to the language of its own
        // languageTag, here de-DE, which is Locale.GERMANY.
        assertEquals(Locale.GERMANY, engine().currentLanguage)
        run(1000)
        // The engine's own callbacks, then the host's poll of the engine, which ends once speech has stopped.
        assertEquals(listOf("onStart" to "u1", "onDone" to "u1", "onDone" to "u1"), callsBack())
    }

    @Test
    fun aPrefetchedUtteranceIsPlayedOnceFromItsFile() {
        dart.call(TTS, "warmup")
        dart.call(TTS, "prefetch", mapOf("text" to "turn left", "language" to "en-US"))
        // prefetch renders the text to a file, which a later call with the same text and language
        // plays instead of rendering anew.
        val prefetched = engine().lastSynthesizeToFile
        dart.call(TTS, "speakSpeaker", mapOf("text" to "turn left", "languageTag" to "en-US", "speechRate" to 1.5, "utteranceId" to "u2"))
        // No new file was rendered, even though this call sets speechRate 1.5.
        assertEquals(prefetched, engine().lastSynthesizeToFile)
        run(1500)
        // The prefetched file is removed once it has been played.
        assertFalse(prefetched.exists())
        // The cache is spent: the same text is rendered again.
        dart.call(TTS, "speakSpeaker", mapOf("text" to "turn left", "languageTag" to "en-US", "utteranceId" to "u3"))
        assertEquals("tts_speaker_u3.wav", engine().lastSynthesizeToFile.name)
        run(1500)
        // Each played utterance reports a single onDone.
        assertEquals(listOf("onDone" to "u2", "onDone" to "u3"), callsBack())
    }

    private companion object {
        const val TTS = "ridelink/comm_tts"
    }
}
