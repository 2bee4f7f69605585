// Stand-in for camera-pipe's camera graph session state (camera-pipe is not served): one session at a time, started,
// stopped, restarted under its lock.
package app.camera2

import app.camera.SessionState
import java.io.Closeable

class ResumeState(@JvmField var holder: Closeable) {
    @JvmField
    val lock = Any()

    @JvmField
    var activeResumeMode = false

    @JvmField
    var isClosed = false

    @JvmField
    var sessionState = SessionState.STOPPED

    fun start() {
        sessionState = SessionState.STARTED
    }

    companion object {
        /** Back to a stopped session, ready for start. */
        @JvmStatic
        fun reset(state: ResumeState) {
            state.sessionState = SessionState.STOPPED
        }
    }
}
