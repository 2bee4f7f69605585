package com.torvirio.app

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Android's text-to-speech engine under Robolectric, which binds none (a TextToSpeech never hears onInit): it binds as
 * a device's installed engine does and reports success on the main looper. An utterance is spoken for 60 ms a
 * character (isSpeaking meanwhile), with onStart as it begins and onDone as it ends; stop ends it at once. A synthesis
 * to a file completes as Robolectric's does (the file holds the text, and Robolectric's MediaPlayer plays it).
 */
@Implements(TextToSpeech::class)
class TtsEngineStandIn : ShadowTextToSpeech() {
    private val main = Handler(Looper.getMainLooper())
    private var speakingUntil = 0L

    @Implementation
    override fun __constructor__(context: Context, listener: TextToSpeech.OnInitListener?, engine: String?, packageName: String?, useFallback: Boolean) {
        super.__constructor__(context, listener, engine, packageName, useFallback)
        simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        main.post { if (!isShutdown) listener?.onInit(TextToSpeech.SUCCESS) }
    }

    @Implementation
    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String?): Int {
        if (isShutdown) return TextToSpeech.ERROR
        main.removeCallbacksAndMessages(this)
        speakingUntil = SystemClock.uptimeMillis() + 60L * text.length
        main.postAtTime({ utteranceProgressListener?.onStart(utteranceId) }, this, SystemClock.uptimeMillis())
        main.postAtTime({ utteranceProgressListener?.onDone(utteranceId) }, this, speakingUntil)
        return TextToSpeech.SUCCESS
    }

    @Implementation
    protected fun isSpeaking(): Boolean = SystemClock.uptimeMillis() < speakingUntil

    @Implementation
    override fun stop(): Int {
        main.removeCallbacksAndMessages(this)
        speakingUntil = 0L
        return super.stop()
    }
}
