/*
 * Drives a Robolectric shadow CameraManager to check that a monitor for camera "0" stays INITIAL
 * while only camera "1" appears, turns AVAILABLE once "0" is added, and after close has a
 * cancelled job and no longer follows the removal of "0".
 */
package app.camera2

import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import app.status.CameraStatus
import app.threads.CameraThreads
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CameraStatusMonitorTest {
    @Test
    fun followsItsOwnCameraUntilClosed() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        val cameras = Shadow.extract<ShadowCameraManager>(manager)
        // The dispatcher and the handler both run on the main looper, so each idleMainLooper call
        // below runs all pending monitor work before the next assertion.
        val threads = CameraThreads(Dispatchers.Main, Handler(Looper.getMainLooper()))
        val monitor = CameraStatusMonitor(Provider { manager }, threads, "0", Job())
        ShadowLooper.idleMainLooper()
        assertEquals(CameraStatus.INITIAL, monitor.statusFlow.value)

        cameras.addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics())
        ShadowLooper.idleMainLooper()
        assertEquals(CameraStatus.INITIAL, monitor.statusFlow.value)
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        ShadowLooper.idleMainLooper()
        assertEquals(CameraStatus.AVAILABLE, monitor.statusFlow.value)

        monitor.close()
        // The test only goes on if a second close does not throw.
        monitor.close()
        ShadowLooper.idleMainLooper()
        assertTrue(monitor.monitorJob.isCancelled)
        cameras.removeCamera("0")
        ShadowLooper.idleMainLooper()
        // AVAILABLE surviving the removal shows that the closed monitor took no further update.
        assertEquals(CameraStatus.AVAILABLE, monitor.statusFlow.value)
    }
}
