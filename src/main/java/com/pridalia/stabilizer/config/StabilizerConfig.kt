package com.pridalia.stabilizer.config

import android.media.MediaFormat
import com.pridalia.stabilizer.gyro.AxisExchange
import com.pridalia.stabilizer.math.MathUtil
import com.pridalia.stabilizer.math.Vec3
import kotlin.math.pow

data class StabilizerConfig(
    // ── Stabilization ──
    val smoothnessCutoffHz: Float = 1.0f,
    val estimateBias: Boolean = true,
    val factoryGyroBias: Vec3? = null,
    val gyroToFrameDelayUs: Long = 0L,
    val gyroAxisExchange: AxisExchange = AxisExchange.IDENTITY,
    val enableVisualStabilization: Boolean = false,
    // Stabilize with the optical-flow pass alone instead of gyro data.
    val opticalOnly: Boolean = false,
    // Optical-only limits for translation (px) and rotation (deg).
    val opticalMaxTranslationPx: Float = 150f,
    val opticalMaxRotationDeg: Float = 5f,

    // ── Export ──
    val outputWidth: Int = 0,
    val outputHeight: Int = 0,
    val bitrate: Int = 40_000_000,   // 40 Mb/s
    val frameRate: Int = 30,
    val outputMimeType: String = MediaFormat.MIMETYPE_VIDEO_AVC,
    val copyAudio: Boolean = true,

    // ── Live/real-time pipeline ──
    val aspectRatio: Float = 16f / 9f,
    val fovDegrees: Float = 75f,     // camera FOV in degrees
    val maxCorrectionAngleDeg: Float = 10f,
    val autoZoom: Boolean = false,
    val zoomFactor: Float = 1.10f,
    val zoomMargin: Float = 1.05f,
    val zoomSmoothness: Float = 0.05f,
    val rollingShutter: Boolean = true,
    val rollingShutterAmount: Float = 0.03f
) {
    /**
     * Degrees to radians via π/180, so the default 75° gives about 1.309 rad. This is recomputed
     * on every read, so it always follows fovDegrees, including in copies.
     */
    val fovRadians: Float get() = fovDegrees * 0.017453292f

    companion object {
        // Maps smoothness 0..1 to a cutoff frequency with a cubic falloff: 1 → 0.5 Hz, 0 → 5.5 Hz.
        fun smoothnessToCutoff(smoothness: Float): Float {
            val s = MathUtil.clamp01(smoothness)
            // A middle smoothness of 0.5 gives 0.5 + 5 × 0.125 = 1.125 Hz, so most of the drop in
            // cutoff happens in the lower half of the scale.
            return (0.5f + 5.0f * (1.0 - s).pow(3.0).toFloat())
        }
    }
}
