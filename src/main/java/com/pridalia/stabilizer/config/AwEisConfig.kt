package com.pridalia.stabilizer.config

import android.util.Log
import com.pridalia.stabilizer.VideoStabilizer
import com.pridalia.stabilizer.gyro.AxisExchange
import java.io.File

/**
 * Parser for AW_EIS ini-format config files.
 *
 * Reads key=value pairs from the EIS configuration format.
 * Provides accessor methods with defaults for missing keys.
 *
 * Key mapping:
 *   k1=fx, k2=fy, kx=cx, ky=cy (divided by 1000)
 *   stable_anglev_{x,y,z} = gyro bias (rad/s × 10^6)
 *   time_delay = gyro-to-frame delay (μs)
 *   input_width/height, output_width/height = resolution
 *   exchange_id = gyro axis remap
 *   read_time0 + sensor_height → rolling shutter readout ratio
 */
class AwEisConfig private constructor(
    private val raw: Map<String, String>
) {
    companion object {
        private const val TAG = "AwEisConfig"

        /** Singleton empty config that provides all defaults. */
        val DEFAULT = AwEisConfig(emptyMap())

        /**
         * Parse an ini config file.
         */
        fun fromFile(file: File): AwEisConfig {
            if (!file.exists() || !file.canRead()) {
                Log.w(TAG, "Config file not found or unreadable: ${file.absolutePath}, using defaults")
                return DEFAULT
            }

            val map = mutableMapOf<String, String>()
            try {
                file.forEachLine { line ->
                    val trimmed = line.trim()
                    if (trimmed.isEmpty()) return@forEachLine
                    if (trimmed.startsWith("#") || trimmed.startsWith("//")) return@forEachLine
                    // Strip inline comments: "value##comment"
                    val parts = trimmed.split("##")
                    val cleanLine = parts[0].trim()
                    val eq = cleanLine.indexOf('=')
                    // Skips lines with no '=' and lines starting with '=' (empty key).
                    if (eq <= 0) return@forEachLine
                    val key = cleanLine.substring(0, eq).trim()
                    val value = cleanLine.substring(eq + 1).trim()
                    if (key.isNotEmpty() && value.isNotEmpty()) {
                        // A repeated key overwrites the earlier one. Empty values are dropped, so
                        // their getters return defaults.
                        map[key] = value
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to read config: ${e.message}")
                // Any read error discards keys parsed so far rather than returning a partial
                // config.
                return DEFAULT
            }

            // A file holding only comments or blank lines behaves like a missing one.
            if (map.isEmpty()) {
                Log.w(TAG, "Config file is empty, using defaults")
                return DEFAULT
            }

            val config = AwEisConfig(map)
            // Getters re-parse the raw map on every access, and toString reads each of them.
            Log.i(TAG, "Loaded config from ${file.name}: $config")
            return config
        }
    }

    // --- Camera intrinsics (raw values divided by 1000) ---

    /** Focal length X */
    val fx: Float get() = raw["k1"]?.toFloatOrNull()?.let { it / 1000f } ?: 1000f
    /** Focal length Y */
    val fy: Float get() = raw["k2"]?.toFloatOrNull()?.let { it / 1000f } ?: 1000f
    /** Principal point X */
    val cx: Float get() = (raw["kx"]?.toFloatOrNull() ?: 0f) / 1000f
    /** Principal point Y */
    val cy: Float get() = (raw["ky"]?.toFloatOrNull() ?: 0f) / 1000f

    /** Estimated FOV in degrees (computed from input_width and fx). */
    val fovDegrees: Float get() {
        val iw = inputWidth.toFloat()
        // With the defaults (width 1920, fx 1000) this gives 2·atan(0.96) ≈ 87.7°. A zero or
        // negative k1 falls through to 75°.
        return if (fx > 0) Math.toDegrees(2.0 * Math.atan(iw / (2.0 * fx))).toFloat() else 75f
    }

    // --- Gyroscope bias ---

    /** Gyroscope bias X (rad/s) */
    val gyroBiasX: Float get() = (raw["stable_anglev_x"]?.toFloatOrNull() ?: 0f) / 1_000_000f
    /** Gyroscope bias Y (rad/s) */
    val gyroBiasY: Float get() = (raw["stable_anglev_y"]?.toFloatOrNull() ?: 0f) / 1_000_000f
    /** Gyroscope bias Z (rad/s) */
    val gyroBiasZ: Float get() = (raw["stable_anglev_z"]?.toFloatOrNull() ?: 0f) / 1_000_000f

    /** Returns true if any gyro bias key was found in the config (including explicit 0). */
    val hasGyroBias: Boolean
        get() = raw.containsKey("stable_anglev_x") ||
                raw.containsKey("stable_anglev_y") ||
                raw.containsKey("stable_anglev_z")

    // --- Timing ---

    /** Gyroscope-to-frame delay in microseconds. */
    val gyroToFrameDelayUs: Long get() = raw["time_delay"]?.toLongOrNull() ?: 0L

    // --- Resolution ---

    /** Input video width (falls back to csi_height * 4 / 3). */
    val inputWidth: Int get() = raw["input_width"]?.toIntOrNull()
        ?: raw["csi_height"]?.toIntOrNull()?.let { it * 4 / 3 }
        ?: 1920

    /** Input video height. */
    val inputHeight: Int get() = raw["input_height"]?.toIntOrNull()
        ?: raw["csi_height"]?.toIntOrNull()
        ?: 1080

    /** Output video width (0 = not set). */
    val outputWidth: Int get() = raw["output_width"]?.toIntOrNull() ?: 0

    /** Output video height. */
    val outputHeight: Int get() = raw["output_height"]?.toIntOrNull() ?: 0

    // --- Rolling shutter ---

    /**
     * Rolling shutter readout ratio.
     * Computed from: read_time0 * sensor_height / 10^6 over the frame period, clamped to [0, 0.5].
     */
    val rollingShutterRatio: Float get() {
        val readTime = raw["read_time0"]?.toFloatOrNull()
        if (readTime != null) {
            // sensor_height may not be in the ini; use csi_height as fallback
            val sensorHeight = (raw["sensor_height"]?.toFloatOrNull()
                ?: raw["csi_height"]?.toFloatOrNull())
            if (sensorHeight != null) {
                // The product is divided by 10^6 and compared with a 30 fps frame period in ms.
                // For example, read_time0=10000 with sensor_height=1080 gives 10.8, and 10.8 /
                // 33.33 ≈ 0.324.
                val frameTimeMs = readTime * sensorHeight / 1_000_000f
                val frameIntervalMs = 1000f / 30f // assume 30fps for ratio calculation
                // Negative read times clamp to 0. Anything reaching at least half the frame period
                // is capped at 0.5.
                return (frameTimeMs / frameIntervalMs).coerceIn(0f, 0.5f)
            }
        }
        // Used when read_time0 is missing or not numeric, or when neither height key parses.
        return 0.03f
    }

    // --- Axis mapping ---

    /** Gyro axis exchange from exchange_id; identity when missing or not a number. */
    val axisExchange: AxisExchange get() {
        // A missing or non-integer exchange_id yields identity. Only integers reach
        // fromExchangeId.
        val id = raw["exchange_id"]?.toIntOrNull() ?: return AxisExchange.IDENTITY
        return AxisExchange.fromExchangeId(id)
    }

    // --- Radius ---

    /** Smoothing radius. */
    val radius: Int get() = raw["radius"]?.toIntOrNull() ?: 3

    // --- RS order ---

    /** Rolling shutter order. */
    val rsOrder: Int get() = raw["rs_order"]?.toIntOrNull() ?: 0

    // --- Apply to stabilizer builder ---

    /**
     * Apply all parsed config values to a [VideoStabilizer.Builder].
     *
     * @param builder the builder to configure
     * @return the same builder for chaining
     */
    fun applyTo(builder: com.pridalia.stabilizer.VideoStabilizer.Builder): com.pridalia.stabilizer.VideoStabilizer.Builder {
        builder.setFovDegrees(fovDegrees)
        // Any bias key, even one that is unparseable or zero, makes all three axes be set. Missing
        // axes are sent as 0.
        if (hasGyroBias) {
            builder.setGyroBias(gyroBiasX, gyroBiasY, gyroBiasZ)
        }
        // Always set, so a missing time_delay sends 0 rather than leaving the builder's value.
        builder.setGyroToFrameDelayUs(gyroToFrameDelayUs)
        builder.setRollingShutterAmount(rollingShutterRatio)

        // Apply gyro axis remap only when it differs from identity.
        val exchange = axisExchange
        if (!exchange.isIdentity) {
            builder.setGyroAxisExchange(exchange)
        }

        // Apply output dimensions from config
        if (outputWidth > 0 && outputHeight > 0) {
            // Both dimensions must be positive. One set value alone is ignored.
            builder.setOutputSize(outputWidth, outputHeight)
        }

        val exchangeDesc = if (exchange.isIdentity) "identity" else exchange.toString()
        Log.i(TAG, "Applied AW_EIS config: FOV=${fovDegrees}° bias=(${gyroBiasX},${gyroBiasY},${gyroBiasZ})rad/s RS=${rollingShutterRatio} delay=${gyroToFrameDelayUs}μs exchange=$exchangeDesc in=${inputWidth}x${inputHeight} out=${outputWidth}x${outputHeight}")
        return builder
    }

    // --- Diagnostic summary ---

    override fun toString(): String {
        val resolution = "${inputWidth}x${inputHeight}"
        // Checks only the width, so a width without a height prints as "Wx0".
        val outputRes = if (outputWidth > 0) " → ${outputWidth}x${outputHeight}" else ""
        val cameraInfo = "fx=$fx fy=$fy cx=$cx cy=$cy → FOV=%.1f°".format(fovDegrees)
        val gyroInfo = "($gyroBiasX, $gyroBiasY, $gyroBiasZ) rad/s"
        val rsInfo = "ratio=%.3f order=$rsOrder".format(rollingShutterRatio)

        return buildString {
            appendLine("AW_EIS Config:")
            appendLine("  Resolution: ${resolution}${outputRes}")
            appendLine("  Camera: $cameraInfo")
            appendLine("  Gyro bias: $gyroInfo")
            appendLine("  RS: $rsInfo")
            appendLine("  Delay: ${gyroToFrameDelayUs}μs  exchange_id=${raw["exchange_id"] ?: "N/A"}")
            appendLine("  Radius: $radius  rs_order: $rsOrder")
        }
    }
}
