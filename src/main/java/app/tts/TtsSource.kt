package app.tts

import android.content.Context
import android.view.View

/** A view of a spoken text's loudness: the audio file's path and its levels by time (ms). */
open class TtsSource(context: Context) : View(context) {
    @JvmField
    var ttsAudioPath: String? = null

    @JvmField
    val timedLevels = ArrayList<Pair<Long, Float>>()
}
