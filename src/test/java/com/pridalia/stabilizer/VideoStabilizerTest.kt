/*
 * Tests the stabilizer's licence gate and its gyro-driven attitude trajectory under Robolectric.
 * Both tests use the same two seconds of synthetic gyro samples. One test builds a VideoStabilizer
 * on an empty temporary clip and expects a LicenseException both with and without a key. The other
 * builds an AttitudeTrajectory directly and samples its correction at 40 times, checking that it
 * stays within a limit yet reaches more than half of it.
 */
package com.pridalia.stabilizer

import org.robolectric.RuntimeEnvironment
import com.pridalia.stabilizer.gyro.AttitudeTrajectory
import com.pridalia.stabilizer.imu.ImuSample
import com.pridalia.stabilizer.license.LicenseException
import com.pridalia.stabilizer.math.Vec3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoStabilizerTest {
    // 2 s of 200 Hz gyro with a 15 Hz shake about z.
    private val gyro = (0 until 400).map { ImuSample(it / 200.0, Vec3(0f, 0f, 2f * kotlin.math.sin(it * 0.47f))) }

    @Test
    fun buildStopsAtTheLicenceCheck() {
        // The clip is an empty temporary file. Both builds below are expected to throw
        // LicenseException.
        val clip = File.createTempFile("clip", ".mp4")
        val builder = VideoStabilizer.Builder().setVideo(clip.path).setGyro(gyro)
        // With no licence key set, the build must throw as well.
        assertThrows(LicenseException::class.java) { builder.build(RuntimeEnvironment.getApplication()) }
        val e = assertThrows(LicenseException::class.java) {
            builder.setLicenseKey("cGkpuLIrFWpnCSIxYAZmy2pt").build(RuntimeEnvironment.getApplication())
        }
        // Only the message prefix is checked, so any other LicenseException message fails the
        // test.
        assertTrue(e.message!!.startsWith("License 验证失败"))
    }

    @Test
    fun trajectoryCorrectionFollowsTheShakeWithinTheLimit() {
        val trajectory = AttitudeTrajectory.build(gyro, cutoffHz = 1f, estimateBias = false)
        assertEquals(400, trajectory.size)
        val limit = 0.01f
        // Forty times, 0.05 s apart, span 0 to 1.95 s and so stay inside the 2 s of samples.
        val angles = (0 until 40).map { trajectory.correctionAt(it * 0.05, limit).rotationAngle() }
        // The 1e-4 margin absorbs float rounding in the rotation angle.
        assertTrue(angles.all { it <= limit + 1e-4f })
        // At least one angle above half the limit shows that the correction follows the shake
        // rather than staying near zero.
        assertTrue(angles.any { it > limit / 2 })
        // Fewer than ten samples still build.
        assertEquals(5, AttitudeTrajectory.build(gyro.take(5), cutoffHz = 1f, estimateBias = false).size)
    }
}
