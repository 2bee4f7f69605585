package app.camera2

import app.status.CameraStatus
import kotlinx.coroutines.CoroutineScope

/**
 * The monitor's job: every status of its camera becomes the current state and is emitted as an
 * event, until the monitor is closed.
 */
internal class MonitorLaunchBlock(
    private val monitor: CameraStatusMonitor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        monitor.cameraStatusFlow.collect { status: CameraStatus ->
            monitor.stateFlow.value = status
            monitor.eventChannel.emit(status)
        }
    }
}
