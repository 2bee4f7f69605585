/*
 * Turns ordered IMU gyro samples into one attitude per sample by stepping a quaternion forward
 * with each sample's angular velocity over the gap since the last accepted timestamp.
 * integrateBatch is the entry point. It tries the native batch integrator first and, when that
 * path is not taken or reports failure, falls back to integrate or integrateWithBias. Those two
 * share the same loop and differ only in subtracting a bias. The companion estimates that bias
 * from an opening window assumed to be still, either as a per-axis mean or as a least-squares line
 * giving intercept and drift. No state is kept between calls.
 */
package com.pridalia.stabilizer.gyro

import com.pridalia.stabilizer.imu.ImuNative
import com.pridalia.stabilizer.imu.ImuSample
import com.pridalia.stabilizer.math.Quaternion
import com.pridalia.stabilizer.math.Vec3
import kotlin.math.abs

class GyroIntegrator {

    /**
     * 将陀螺仪四元数积分，从 [samples] 生成姿态轨迹。
     *
     * 使用零阶近似 (ZOH)：在每个样本时间间隔内保持常数角速度不变，
     * 由角速度和时间间隔得到增量四元数并累积到当前姿态。
     *
     * @param samples 有序的 IMU 样本
     * @param initialAttitude 起始姿态（默认为单位四元数）
     * @return 与 [samples] 一一对应的 Attitude 列表，首个 Attitude 对应初始姿态
     */
    fun integrate(
        samples: List<ImuSample>,
        initialAttitude: Quaternion = Quaternion.IDENTITY,
    ): List<Attitude> {
        // Empty input yields an empty list, so samples[0] below always exists.
        if (samples.isEmpty()) return emptyList()

        val attitudes = ArrayList<Attitude>(samples.size)
        // Normalizing up front keeps a non-unit start attitude from scaling every later product.
        var currentOrientation = initialAttitude.normalized()
        // currentTime tracks the last sample that actually advanced the attitude, not simply the
        // previous sample.
        var currentTime = samples[0].timestampSeconds

        // 第一个样本对应初始姿态
        attitudes.add(Attitude(currentTime, currentOrientation))

        for (i in 1 until samples.size) {
            val sample = samples[i]
            // The Double difference is narrowed to Float for the quaternion step; e.g. samples at
            // 10.000 s and 10.005 s give dt = 0.005.
            val dt = (sample.timestampSeconds - currentTime).toFloat()
            // Equal or backwards timestamps emit the unchanged attitude and leave currentTime
            // alone, so the next valid sample integrates over the whole gap from the last accepted
            // one; e.g. times 1.0, 0.9, 1.1 give dt = 0.1 at the third sample, measured from 1.0.
            if (dt <= 0f) {
                // 非单调时间戳，复制姿态并跳过
                attitudes.add(Attitude(sample.timestampSeconds, currentOrientation))
                continue
            }

            // Zero-order hold: this sample's angular velocity is taken as constant over the whole
            // dt ending at its own timestamp.
            val deltaQ = Quaternion.fromAngularVelocity(sample.gyro, dt)

            // q_new = q_delta * q_old
            currentOrientation = (deltaQ * currentOrientation).normalized()

            // Every branch adds exactly one attitude per sample, so the output always matches the
            // input length.
            attitudes.add(Attitude(sample.timestampSeconds, currentOrientation))

            currentTime = sample.timestampSeconds
        }

        return attitudes
    }

    /**
     * 对整个片段批量积分陀螺仪样本。
     *
     * 优先使用原生路径 `ImuNative.gyroIntegrate`，
     * 当原生库不可用或失败时回退到已有逐样本积分。
     *
     * @param samples 有序的 IMU 样本
     * @param bias 需要从陀螺仪读数中减去的初始偏置（rad/s）
     * @param initialAttitude 起始姿态（默认为单位四元数）
     * @return 与 [samples] 一一对应的 Attitude 列表
     */
    fun integrateBatch(
        samples: List<ImuSample>,
        bias: Vec3 = Vec3.ZERO,
        initialAttitude: Quaternion = Quaternion.IDENTITY,
    ): List<Attitude> {
        if (samples.isEmpty()) return emptyList()

        val frameCount = samples.size
        val native = ImuNative

        // JNI 原生路径仅支持默认初始姿态
        val nativeRequested = initialAttitude === Quaternion.IDENTITY && native.isNativeAvailable()

        // The check uses reference identity, so only the IDENTITY constant itself, not an equal
        // quaternion built elsewhere, lets the native path run; any other start attitude goes
        // straight to the Kotlin loop.
        if (nativeRequested) {
            // 准备原生输入数组
            val timestamps = DoubleArray(frameCount) { samples[it].timestampSeconds }
            // Inputs are split into parallel primitive arrays of length frameCount, with bias
            // already removed from each gyro component.
            val gyroX = FloatArray(frameCount) { samples[it].gyro.x - bias.x }
            val gyroY = FloatArray(frameCount) { samples[it].gyro.y - bias.y }
            val gyroZ = FloatArray(frameCount) { samples[it].gyro.z - bias.z }
            // The output buffer holds four floats per sample, filled by the native call.
            val outQuats = FloatArray(frameCount * 4)

            val ok = native.gyroIntegrate(
                timestamps, gyroX, gyroY, gyroZ,
                outQuats, frameCount,
                0f, 0f, 0f,  // 零偏置 — 我们已在准备输入数组时减去
            )

            // On success each timestamp is paired with a quaternion built from its four
            // consecutive output floats, in the Quaternion constructor's argument order; no
            // normalization is applied on this path.
            if (ok) {
                val result = ArrayList<Attitude>(frameCount)
                for (i in 0 until frameCount) {
                    val base = i * 4
                    result.add(
                        Attitude(
                            timestamps[i],
                            Quaternion(outQuats[base], outQuats[base + 1], outQuats[base + 2], outQuats[base + 3]),
                        ),
                    )
                }
                return result
            }
            // native 返回 false 表示失败 — 回退到已有逻辑
        }

        // 已有路径 — 带可选偏置的逐样本积分
        return if (bias == Vec3.ZERO) {
            // A zero bias skips the subtraction; both branches run the same per-sample loop and
            // return one attitude per sample.
            integrate(samples, initialAttitude)
        } else {
            integrateWithBias(samples, bias, initialAttitude)
        }
    }

    /**
     * 积分前从陀螺仪读数中减去偏置向量。
     */
    fun integrateWithBias(
        samples: List<ImuSample>,
        bias: Vec3,
        initialAttitude: Quaternion = Quaternion.IDENTITY,
    ): List<Attitude> {
        if (samples.isEmpty()) return emptyList()

        val attitudes = ArrayList<Attitude>(samples.size)
        var currentOrientation = initialAttitude.normalized()
        var currentTime = samples[0].timestampSeconds

        attitudes.add(Attitude(currentTime, currentOrientation))

        for (i in 1 until samples.size) {
            val sample = samples[i]
            val dt = (sample.timestampSeconds - currentTime).toFloat()
            // Same rule as integrate: a non-increasing timestamp repeats the attitude and keeps
            // currentTime at the last accepted sample.
            if (dt <= 0f) {
                attitudes.add(Attitude(sample.timestampSeconds, currentOrientation))
                continue
            }

            // The bias is removed before each step, so a constant offset in the readings is not
            // integrated into steady rotation.
            val correctedOmega = sample.gyro - bias
            val deltaQ = Quaternion.fromAngularVelocity(correctedOmega, dt)
            currentOrientation = (deltaQ * currentOrientation).normalized()

            attitudes.add(Attitude(sample.timestampSeconds, currentOrientation))

            currentTime = sample.timestampSeconds
        }

        return attitudes
    }

    companion object {
        /**
         * 从片段前若干秒的数据估计陀螺仪偏置。
         *
         * 假设在此期间相机静止，对前 [staticSeconds] 秒的样本角速度取平均。
         */
        fun estimateBias(samples: List<ImuSample>, staticSeconds: Double = 2.0): Vec3 {
            if (samples.isEmpty()) return Vec3.ZERO

            val startTimestamp = samples[0].timestampSeconds
            var sumX = 0.0
            var sumY = 0.0
            var sumZ = 0.0
            var count = 0

            for (sample in samples) {
                // Samples are assumed time-ordered. The loop stops at the first sample past the
                // window, and a sample exactly at staticSeconds is still averaged; e.g. samples at
                // 0, 1 and 2 s with the default 2.0 are all included.
                if (sample.timestampSeconds - startTimestamp > staticSeconds) break
                sumX += sample.gyro.x
                sumY += sample.gyro.y
                sumZ += sample.gyro.z
                count++
            }

            // This is reached only when the first sample already lies beyond the window, which
            // happens when staticSeconds is negative.
            if (count == 0) return Vec3.ZERO

            // Sums run in Double, and only the final means are narrowed to Float.
            return Vec3(
                (sumX / count).toFloat(),
                (sumY / count).toFloat(),
                (sumZ / count).toFloat(),
            )
        }

        /**
         * Estimates both initial gyroscope bias AND its per-second drift rate
         * from the first [staticSeconds] of data via least-squares linear fit.
         *
         * The linear model for each axis `i` is:
         *   `bias_i(t) = initialBias_i + driftPerSec_i * t`
         * where `t = sampleTimestamp - firstSampleTimestamp`.
         */
        fun estimateBiasWithDrift(samples: List<ImuSample>, staticSeconds: Double = 3.0): BiasEstimate {
            if (samples.isEmpty()) return BiasEstimate(Vec3.ZERO, Vec3.ZERO)
            val startTs = samples[0].timestampSeconds

            var n = 0.0
            var sumT = 0.0
            var sumT2 = 0.0
            var sumX = 0.0; var sumY = 0.0; var sumZ = 0.0
            var sumXT = 0.0; var sumYT = 0.0; var sumZT = 0.0

            for (s in samples) {
                // t is measured from the first sample, so the fitted intercept is the bias at that
                // sample's time.
                val t = s.timestampSeconds - startTs
                if (t > staticSeconds) break
                n++
                sumT += t; sumT2 += t * t
                sumX += s.gyro.x; sumY += s.gyro.y; sumZ += s.gyro.z
                sumXT += s.gyro.x * t; sumYT += s.gyro.y * t; sumZT += s.gyro.z * t
            }
            // Fewer than ten in-window samples count as too little data, and zeros are returned
            // rather than a fit.
            if (n < 10) return BiasEstimate(Vec3.ZERO, Vec3.ZERO)

            // Least-squares fit: minimise Σ(bias_i + drift_i * t_j − y_ij)²
            // over the window, solved independently for each axis.
            // det = n*sumT2 − sumT²
            val det = n * sumT2 - sumT * sumT

            // det equals n² times the variance of t, so it is zero only when every t in the window
            // is equal; below the threshold, the per-axis mean is returned with no drift.
            if (abs(det) < 1e-12) {
                // Degenerate (all timestamps equal) — fall back to mean only.
                return BiasEstimate(
                    initialBias = Vec3(
                        (sumX / n).toFloat(),
                        (sumY / n).toFloat(),
                        (sumZ / n).toFloat(),
                    ),
                    driftPerSec = Vec3.ZERO,
                )
            }

            // drift  = (det⁻¹) * (n*sumXT − sumT*sumX)
            val driftX = ((n * sumXT - sumT * sumX) / det).toFloat()
            // Worked example, ignoring the ten-sample minimum: t = 0, 1, 2 with x = 1, 2, 3 gives
            // n = 3, sumT = 3, sumT2 = 5, det = 6, sumX = 6 and sumXT = 8. So driftX = (24 − 18) /
            // 6 = 1 and biasX = (6 − 1·3) / 3 = 1, matching x = 1 + t.
            val driftY = ((n * sumYT - sumT * sumY) / det).toFloat()
            val driftZ = ((n * sumZT - sumT * sumZ) / det).toFloat()

            // intercept = (sumX − driftX * sumT) / n
            val biasX = ((sumX - driftX * sumT) / n).toFloat()
            // The intercept uses the Float-rounded drift, so it stays consistent with the drift
            // value actually returned.
            val biasY = ((sumY - driftY * sumT) / n).toFloat()
            val biasZ = ((sumZ - driftZ * sumT) / n).toFloat()

            // The bias at a later time t is initialBias + driftPerSec * t, with t in seconds from
            // the first sample.
            return BiasEstimate(
                initialBias = Vec3(biasX, biasY, biasZ),
                driftPerSec = Vec3(driftX, driftY, driftZ),
            )
        }
    }
}
