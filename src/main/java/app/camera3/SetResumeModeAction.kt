/*
 * Stores the enabled value as the active resume mode on the session graph's resume state. If the
 * camera is already closed, it only logs and returns. The write happens under the state's lock, so
 * code that reads the flag under that lock sees a consistent value.
 */
package app.camera3

import android.util.Log
import app.camera2.ResumeState
import app.platform.Logger2
import kotlinx.coroutines.CoroutineScope

/**
 * Action to set the resume mode of the active session.
 */
internal class SetResumeModeAction(
    private val useCase: CameraSession,
    private val enabled: Boolean,
) {
    fun invoke(scope: CoroutineScope) {
        if (useCase.camera.isClosed) {
            if (Logger2.isLoggable("CXCP")) {
                Log.d(
                    "CXCP",
                    "UseCaseCamera is closed before setActiveResumeMode, skipping setup.",
                )
            }
            return
        }

        val state = useCase.sessionHolder.graph().resumeState as ResumeState
        synchronized(state.lock) {
            state.activeResumeMode = enabled
        }
    }
}
