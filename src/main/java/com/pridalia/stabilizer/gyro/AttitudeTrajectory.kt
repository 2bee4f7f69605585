/*
 * Builds two attitude tracks from one gyro recording and answers, per timestamp, with the rotation
 * that moves the first onto the second. buildWithReport remaps axes and removes bias and linear
 * drift. It integrates those rates into raw knots. A low-pass copy of the same rates is decimated,
 * filtered by ButterworthFilter.filtfiltSoA, expanded back to full rate and integrated into smooth
 * knots. Lookups binary-search the knot list and slerp between neighbours, holding the end knots
 * outside the recorded span. Instances are built only through the companion and never change
 * afterwards.
 */
package com.pridalia.stabilizer.gyro

import android.util.Log
import com.pridalia.stabilizer.dsp.ButterworthFilter
import com.pridalia.stabilizer.imu.ImuNative
import com.pridalia.stabilizer.imu.ImuSample
import com.pridalia.stabilizer.math.Mat3
import com.pridalia.stabilizer.math.Quaternion
import com.pridalia.stabilizer.math.Vec3
import kotlin.math.min

/**
 * Attitude trajectory with lookup by timestamp.
 */
class AttitudeTrajectory private constructor(
    private val knots: List<Attitude>,
    private val smoothKnots: List<Attitude>,
    private val t0: Double,
    private val t1: Double,
) {
    /**
     * Computes smoothed * inverse(raw). If its angle exceeds maxAngleRad, it slerps from identity
     * by their ratio to shrink the angle. Example: an angle of 0.2 rad with max 0.05 gives factor
     * 0.25, so the result turns 0.05 rad. The default Float.MAX_VALUE turns clamping off.
     */
    fun correctionAt(t: Double, maxAngleRad: Float = Float.MAX_VALUE): Quaternion {
        val raw = rawAt(t).inverse()
        val sm = smoothedAt(t)
        val corrected = (sm * raw)
        // Clamp rotation angle to maxAngleRad
        val angle = corrected.rotationAngle()
        return if (angle > maxAngleRad) {
            val slerpFactor = maxAngleRad / angle
            Quaternion.slerp(Quaternion.IDENTITY, corrected, slerpFactor)
        } else {
            corrected
        }
    }

    /**
     * Unclamped correction; t outside the span still resolves to the end knots.
     */
    fun correctionMatrixAt(t: Double): Mat3 = correctionAt(t).toRotationMatrix()

    /**
     * Gives one matrix per frame time, in the same order. Each time is clamped to [startTime,
     * endTime] first.
     */
    fun sampleFrames(frameTimes: DoubleArray, maxAngleRad: Float = Float.MAX_VALUE): Array<Mat3> =
        Array(frameTimes.size) { i ->
            correctionAt(clampToRange(frameTimes[i]), maxAngleRad).toRotationMatrix()
        }

    /**
     * Counts raw knots as returned by the integrator.
     */
    val size: Int get() = knots.size
    val startTime: Double get() = t0
    val endTime: Double get() = t1

    fun rawAt(t: Double): Quaternion =
        sampleQuaternion(knots, t)

    fun smoothedAt(t: Double): Quaternion =
        sampleQuaternion(smoothKnots, t)

    companion object {
        // Drops the filter-path label and uses no factory bias and the identity axis exchange.
        fun build(
            samples: List<ImuSample>,
            cutoffHz: Float = 1.0f,
            estimateBias: Boolean = true,
        ): AttitudeTrajectory = buildWithReport(samples, cutoffHz, estimateBias).trajectory

        /**
         * Builds the trajectory and also returns which filter path ran.
         */
        fun buildWithReport(
            samples: List<ImuSample>,
            cutoffHz: Float = 1.0f,
            estimateBias: Boolean = true,
            factoryGyroBias: Vec3? = null,
            axisExchange: AxisExchange = AxisExchange.IDENTITY,
        ): BuildResult {
            // An empty list throws IllegalArgumentException before any work.
            require(samples.isNotEmpty()) { "samples must be non-empty" }

            // Apply axis exchange before any processing
            val exchangedSamples = if (axisExchange.isIdentity) samples else {
                // Only gyro is remapped; timestamps and accel pass through unchanged.
                samples.map { s ->
                    ImuSample(s.timestampSeconds, axisExchange.transform(s.gyro), s.accel)
                }
            }

            // Median sample interval, 5 ms if there is none
            val dt = DoubleArray(exchangedSamples.size - 1) { i ->
                exchangedSamples[i + 1].timestampSeconds - exchangedSamples[i].timestampSeconds
            }.sortedArray()
            // Index size/2 of the sorted intervals is the median, the upper one for an even count.
            // Example: intervals 0.004, 0.005 and 0.006 s give 200 Hz. A single sample has no
            // intervals and falls back to 0.005 s. The 1e-6 floor caps the rate at 1e6 Hz when the
            // median interval is zero.
            val sampleRateHz = (1.0 / dt.getOrElse(dt.size / 2) { 0.005 }.coerceAtLeast(1e-6)).toFloat()
            // A factory bias wins and carries zero drift. Otherwise the bias is estimated from the
            // samples or set to zero.
            val estimate = if (factoryGyroBias != null) {
                BiasEstimate(factoryGyroBias, Vec3.ZERO)
            } else if (estimateBias) {
                GyroIntegrator.estimateBiasWithDrift(exchangedSamples, 3.0)
            } else {
                BiasEstimate(Vec3.ZERO, Vec3.ZERO)
            }

            val baseTime = exchangedSamples[0].timestampSeconds
            val n = exchangedSamples.size
            val timestamps = DoubleArray(n) { i -> exchangedSamples[i].timestampSeconds }

            // Each axis computes raw minus initial bias minus drift times seconds since the first
            // sample. Example: 0.10 - 0.02 - 0.001*10 s = 0.07.
            val gxList = FloatArray(n) { i ->
                val dt = (exchangedSamples[i].timestampSeconds - baseTime).toFloat()
                exchangedSamples[i].gyro.x - estimate.initialBias.x - estimate.driftPerSec.x * dt
            }
            val gyList = FloatArray(n) { i ->
                val dt = (exchangedSamples[i].timestampSeconds - baseTime).toFloat()
                exchangedSamples[i].gyro.y - estimate.initialBias.y - estimate.driftPerSec.y * dt
            }
            val gzList = FloatArray(n) { i ->
                val dt = (exchangedSamples[i].timestampSeconds - baseTime).toFloat()
                exchangedSamples[i].gyro.z - estimate.initialBias.z - estimate.driftPerSec.z * dt
            }

            // Decimation before filtering
            val decimationFactor = ((sampleRateHz / (30f * cutoffHz).coerceIn(10f, sampleRateHz)).toInt())
                .coerceIn(1, maxOf(1, n / 10))

            val filterGx: FloatArray
            val filterGy: FloatArray
            val filterGz: FloatArray
            val effectiveN: Int
            val effectiveRate: Float

            if (decimationFactor > 1) {
                // Integer division drops the trailing n mod factor samples from filtering. Each
                // block averages its timestamps and rates.
                val deciTimestamps = DoubleArray(n / decimationFactor)
                val deciGx = FloatArray(deciTimestamps.size)
                val deciGy = FloatArray(deciTimestamps.size)
                val deciGz = FloatArray(deciTimestamps.size)
                for (di in deciTimestamps.indices) {
                    val srcStart = di * decimationFactor
                    val srcEnd = min(srcStart + decimationFactor, n)
                    val count = srcEnd - srcStart
                    var ts = 0.0
                    var sgx = 0f; var sgy = 0f; var sgz = 0f
                    for (i in srcStart until srcEnd) {
                        ts += timestamps[i]
                        sgx += gxList[i]
                        sgy += gyList[i]
                        sgz += gzList[i]
                    }
                    deciTimestamps[di] = ts / count
                    deciGx[di] = sgx / count
                    deciGy[di] = sgy / count
                    deciGz[di] = sgz / count
                }
                filterGx = deciGx
                filterGy = deciGy
                filterGz = deciGz
                effectiveN = deciTimestamps.size
                // Takes (m-1) intervals over the span of block-mean timestamps.
                effectiveRate = ((deciTimestamps.size - 1) / (deciTimestamps.last() - deciTimestamps.first())).toFloat()
                Log.i("AttitudeTrajectory",
                    "Decimated gyro: $n→${deciTimestamps.size} samples, " +
                    "${String.format("%.0f", sampleRateHz)}→${String.format("%.0f", effectiveRate)} Hz " +
                    "(factor=${decimationFactor}x)")
            } else {
                filterGx = gxList
                filterGy = gyList
                filterGz = gzList
                effectiveN = n
                effectiveRate = sampleRateHz
            }

            val smxList = FloatArray(effectiveN)
            val smyList = FloatArray(effectiveN)
            val smzList = FloatArray(effectiveN)
            // The filter writes into the sm arrays and returns a path label used in the report.
            val nativePath = ButterworthFilter.filtfiltSoA(
                filterGx, filterGy, filterGz,
                smxList, smyList, smzList,
                effectiveN, cutoffHz, effectiveRate,
            )

            // Upsample smooth gyro back to full rate
            val smoothGx = FloatArray(n)
            val smoothGy = FloatArray(n)
            val smoothGz = FloatArray(n)
            if (decimationFactor <= 1) {
                System.arraycopy(smxList, 0, smoothGx, 0, n)
                System.arraycopy(smyList, 0, smoothGy, 0, n)
                System.arraycopy(smzList, 0, smoothGz, 0, n)
            } else {
                // Uses sample-and-hold: sample i takes block i/factor. Samples in the dropped tail
                // are clamped onto the last block.
                for (i in 0 until n) {
                    val srcIdx = (i / decimationFactor).coerceIn(0, effectiveN - 1)
                    smoothGx[i] = smxList[srcIdx]
                    smoothGy[i] = smyList[srcIdx]
                    smoothGz[i] = smzList[srcIdx]
                }
            }

            // Both passes use bias-corrected rates, so the raw track is not raw sensor data. Only
            // the smooth pass uses filtered rates.
            val integrator = GyroIntegrator()
            val rawInput = ArrayList<ImuSample>(n)
            for (i in 0 until n) {
                rawInput.add(ImuSample(timestamps[i], Vec3(gxList[i], gyList[i], gzList[i])))
            }
            val rawKnots = integrator.integrateBatch(rawInput, Vec3.ZERO)
            val smoothInput = ArrayList<ImuSample>(n)
            for (i in 0 until n) {
                smoothInput.add(ImuSample(timestamps[i], Vec3(smoothGx[i], smoothGy[i], smoothGz[i])))
            }
            val smoothKnots = integrator.integrateBatch(smoothInput, Vec3.ZERO)

            // The lookup range comes from the raw knots; clampToRange and the end-knot hold both
            // depend on it.
            val t0 = rawKnots.first().timestampSeconds
            val t1 = rawKnots.last().timestampSeconds
            val trajectory = AttitudeTrajectory(rawKnots, smoothKnots, t0, t1)
            // Reports "neon" only when the filter said so and native code is available, otherwise
            // "kotlin".
            return BuildResult(trajectory, if (nativePath == "neon" && ImuNative.isNativeAvailable()) "neon" else "kotlin")
        }
    }

    /**
     * An empty list gives identity. Times at or past either end return that end knot, so the
     * search below always has two bracketing knots.
     */
    private fun sampleQuaternion(list: List<Attitude>, t: Double): Quaternion {
        if (list.isEmpty()) return Quaternion.IDENTITY
        if (t <= list.first().timestampSeconds) return list.first().q
        if (t >= list.last().timestampSeconds) return list.last().q
        // Binary search: find i such that list[i].t <= t < list[i+1].t
        var lo = 0
        var hi = list.size - 1
        // This loop keeps list[lo].t <= t < list[hi].t until they are adjacent. Example: knots at
        // 0, 0.01 and 0.02 with t=0.015 give lo=1, hi=2 and alpha 0.5.
        while (hi - lo > 1) {
            val mid = (lo + hi) ushr 1
            if (list[mid].timestampSeconds <= t) lo = mid else hi = mid
        }
        val a = list[lo]
        val b = list[hi]
        val span = b.timestampSeconds - a.timestampSeconds
        // Equal timestamps would give a zero span; alpha 0 then returns the earlier knot.
        val alpha = if (span <= 0.0) 0.0 else (t - a.timestampSeconds) / span
        return Quaternion.slerp(a.q, b.q, alpha.toFloat())
    }

    private fun clampToRange(t: Double): Double =
        if (t < t0) t0 else if (t > t1) t1 else t
}
