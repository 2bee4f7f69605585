/*
 * Routes text-to-speech progress events. Ids starting with "pf-" belong to prefetches and only
 * update the owner's prefetch and cache maps. The id equal to currentUtterance is handed to file
 * playback, and other ids are forwarded to Dart through eventSink.
 */
package app.meeting

import android.speech.tts.UtteranceProgressListener
import java.io.File

internal class TtsProgressListener(
    private val owner: CommTtsChannel,
) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        if (utteranceId?.startsWith("pf-") == true) {
            return
        }
        // A start is not forwarded for the current utterance, whose audio plays later from its
        // file; a null id is still forwarded.
        if (utteranceId == null || utteranceId != owner.currentUtterance) {
            owner.eventSink?.invokeMethod("onStart", mapOf("utteranceId" to utteranceId), null)
        }
    }

    override fun onDone(utteranceId: String?) {
        if (utteranceId?.startsWith("pf-") == true) {
            // A finished prefetch is cached under its key only if its file exists; an id with no
            // map entry is ignored.
            val key = owner.prefetchFiles.remove(utteranceId)
            if (key != null) {
                val file = owner.prefetchFile(key)
                if (file.exists()) {
                    owner.cachedFiles[key] = file.absolutePath
                }
            }
            return
        }
        if (utteranceId != null && utteranceId == owner.currentUtterance) {
            // Cleared before playback so the id no longer matches currentUtterance afterwards.
            owner.currentUtterance = null
            owner.playFile(
                utteranceId,
                File(owner.activity.cacheDir, "tts_speaker_$utteranceId.wav"),
                owner.speechRate,
                owner.useSpeaker,
            )
            return
        }
        owner.eventSink?.invokeMethod("onDone", mapOf("utteranceId" to utteranceId), null)
    }

    override fun onError(utteranceId: String?) {
        if (utteranceId?.startsWith("pf-") == true) {
            val key = owner.prefetchFiles.remove(utteranceId)
            if (key != null) {
                // On a failed prefetch, the file for its key is deleted and nothing is cached.
                owner.prefetchFile(key).delete()
            }
            return
        }
        owner.eventSink?.invokeMethod("onError", mapOf("utteranceId" to utteranceId), null)
    }
}
