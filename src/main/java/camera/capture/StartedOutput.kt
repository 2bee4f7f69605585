/*
 * Hands the result of one camera output to its listener at most once. A second complete call is
 * ignored apart from an error log that names the output sequence, frame number and timestamp.
 */
package camera.capture

import common.atomic
import errors.e
import frames.CameraFrameNumber

internal data class StartedOutput(
    val isOutOfOrder: Boolean,
    val cameraFrameNumber: CameraFrameNumber,
    val cameraTimestamp: CameraTimestamp,
    val cameraOutputSequence: Long,
    val cameraOutputNumber: Long,
    private val outputListener: OutputListener
) {
    /**
     * Starts false; only the complete call that wins the compareAndSet reaches the listener.
     */
    private val completionGuard = atomic(initial = false)

    fun complete(cameraOutputTimestamp: Long, surfaceOutput: Any?) {
        if (completionGuard.compareAndSet()) {
            outputListener.onOutputAvailable(surfaceOutput)
        } else {
            e(
                "Output $cameraOutputSequence at $cameraFrameNumber for $cameraOutputTimestamp " +
                    "was completed multiple times!"
            )
        }
    }
}
