/*
 * Runs one of two deferred jobs, chosen by which public constructor built the instance.
 */
package app.camera2

import app.audio.TtsEngine
import app.camera.SessionState
import app.tts.TtsSource
import kotlinx.coroutines.delay

// fileSize 0 restarts a session after a delay; any other value loads TTS levels into a view.
class RestartLambda private constructor(private val fileSize: Int, private val timeMs: Long, private val target: Any) {
    constructor(timeMs: Long, state: ResumeState) : this(0, timeMs, state)

    constructor(source: TtsSource, timeMs: Long) : this(1, timeMs, source)

    suspend fun invokeSuspend() {
        when (fileSize) {
            0 -> restart(target as ResumeState)
            else -> speak(target as TtsSource)
        }
    }

    private suspend fun restart(state: ResumeState) {
        delay(timeMs)
        // The liveness check and the close, reset and start sequence run under state.lock, so no
        // other holder of that lock can change the state between them.
        synchronized(state.lock) {
            // A restart scheduled before shutdown does nothing once the state is closed, stopping
            // or stopped.
            if (!state.isClosed && state.sessionState != SessionState.STOPPING && state.sessionState != SessionState.STOPPED) {
                android.util.Log.d("CXCP", "Restarting $state...")
                state.holder.close()
                ResumeState.reset(state)
                state.start()
            }
        }
    }

    private suspend fun speak(source: TtsSource) {
        val path = source.ttsAudioPath
        // One level per 33 ms step.
        val count = (timeMs / 33).toInt()
        val levels = TtsEngine.synthesize(path, count)
        // Level i is stamped at i*33 ms. For example, the third level lands at 66.
        levels.forEachIndexed { index, level ->
            source.timedLevels.add(Pair((index * 33).toLong(), level))
        }
        source.requestLayout()
        source.postInvalidate()
    }
}
