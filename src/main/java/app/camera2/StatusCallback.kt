package app.camera2

import android.hardware.camera2.CameraManager
import app.status.CameraStatus
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends the camera service's availability news about [cameraId] (and every priority change) into
 * [channel]; news about other cameras is dropped.
 */
class StatusCallback(
    private val cameraId: String,
    private val channel: SendChannel<CameraStatus>
) : CameraManager.AvailabilityCallback() {

    override fun onCameraAvailable(id: String) {
        if (id == cameraId) channel.trySend(CameraStatus.AVAILABLE)
    }

    override fun onCameraUnavailable(id: String) {
        if (id == cameraId) channel.trySend(CameraStatus.UNAVAILABLE)
    }

    override fun onCameraAccessPrioritiesChanged() {
        channel.trySend(CameraStatus.PRIORITIES_CHANGED)
    }
}
