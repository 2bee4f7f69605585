package app.camera2

import app.status.CameraStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The monitor's status flow: a [StatusCallback] registered for its camera while the flow is
 * collected, unregistered when the collection ends.
 */
internal class MonitorFlowBlock(
    private val monitor: CameraStatusMonitor
) : suspend (ProducerScope<CameraStatus>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<CameraStatus>) {
        val callback = StatusCallback(monitor.cameraId, scope)
        monitor.cameraManager.registerAvailabilityCallback(callback, monitor.config.handler)
        scope.awaitClose { monitor.cameraManager.unregisterAvailabilityCallback(callback) }
    }
}
