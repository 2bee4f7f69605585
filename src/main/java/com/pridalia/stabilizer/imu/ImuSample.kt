package com.pridalia.stabilizer.imu

import com.pridalia.stabilizer.math.Vec3

/**
 * A single gyro sample with an optional accelerometer reading; the timestamp
 * is in seconds.
 */
data class ImuSample(
    val timestampSeconds: Double,
    val gyro: Vec3,
    val accel: Vec3? = null,
) {
    /**
     * A NaN timestamp marks a sample with no data. Test it with isSentinel; GyroCsv.write skips
     * such samples.
     */
    companion object {
        /** True when [s] is a sentinel, i.e. its timestamp is NaN. */
        fun isSentinel(s: ImuSample): Boolean = s.timestampSeconds.isNaN()

        /** Sentinel sample with a NaN timestamp. See [isSentinel]. */
        fun sentinel(): ImuSample = ImuSample(
            timestampSeconds = Double.NaN,
            gyro = Vec3.ZERO,
        )
    }
}
