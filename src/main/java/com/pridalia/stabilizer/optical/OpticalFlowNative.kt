/*
 * Bridges Kotlin to native routines for optical-flow stabilisation: corner detection, feature
 * tracking, partial affine fitting and trajectory smoothing. Each wrapper allocates output arrays
 * that the external function fills in place, then trims or converts them. Only smoothTrajectory
 * has a Kotlin path, used when the library shared with ImuNative is unavailable: it median-filters
 * each delta channel, sums it into a trajectory, smooths that with a sliding mean and returns the
 * clipped difference.
 */
package com.pridalia.stabilizer.optical

import android.util.Log
import com.pridalia.stabilizer.imu.ImuNative
import kotlin.math.max
import kotlin.math.min

/**
 * 光流稳像 Native 绑定。
 *
 * JNI 函数：
 *   nativeSmoothTrajectory  - 轨迹平滑
 *   nativeDetectFeatures    - 特征点检测
 *   nativeTrackFeatures     - 特征点跟踪
 *   nativeEstimateAffine    - 仿射矩阵估计 (RANSAC)
 */
object OpticalFlowNative {

    private const val TAG = "OpticalFlowNative"

    /**
     * Runs the shared availability check once, when the object is first accessed and before any
     * external function below can be called.
     */
    init {
        ImuNative.isNativeAvailable()
    }

    /** whether native lib loaded (shared with ImuNative) */
    fun isAvailable(): Boolean = ImuNative.isNativeAvailable()

    /**
     * 轨迹平滑入口（优先 native，fallback Kotlin）。
     *
     * 1. medfilt(5) 去尖峰
     * 2. cumsum 累积得到 trajectory
     * 3. sliding_mean 低通（窗口半径 = fps / (2 * cutoffHz)，至少 3）
     * 4. corrections = smoothedTraj - rawTraj
     * 5. clip 到最大裁切量（默认 60px tx, 45px ty）
     */
    fun smoothTrajectory(
        deltaTx: FloatArray,
        deltaTy: FloatArray,
        deltaAngle: FloatArray,
        fps: Float,
        cutoffHz: Float = 0.714f,
        maxTxPx: Float = 60f,
        maxTyPx: Float = 45f
    ): Triple<FloatArray, FloatArray, FloatArray> {
        val n = deltaTx.size
        // All three channels need one entry per frame; a length mismatch throws
        // IllegalArgumentException.
        require(deltaTy.size == n && deltaAngle.size == n)

        // Window radius in frames; for example fps 30 and cutoff 0.714 give 30 / 1.428 = 21.0,
        // truncated to 21, while fps 10 and cutoff 2 give 2, which is raised to the floor of 3.
        val winRadius = maxOf(3, (fps / (2f * cutoffHz)).toInt())
        Log.d(TAG, "smoothTrajectory: n=$n winRadius=$winRadius cutoff=${cutoffHz}Hz")

        val outTx = FloatArray(n)
        val outTy = FloatArray(n)
        val outAngle = FloatArray(n)

        if (isAvailable()) {
            nativeSmoothTrajectory(
                deltaTx, deltaTy, deltaAngle, n,
                winRadius, maxTxPx, maxTyPx,
                outTx, outTy, outAngle
            )
        } else {
            smoothTrajectoryKotlin(
                deltaTx, deltaTy, deltaAngle, n,
                winRadius, maxTxPx, maxTyPx,
                outTx, outTy, outAngle
            )
        }

        // maxOf throws on an empty array, so callers must pass at least one frame.
        Log.d(TAG, "  corrections: maxTx=${"%.1f".format(outTx.maxOf { kotlin.math.abs(it) })}px " +
                "maxTy=${"%.1f".format(outTy.maxOf { kotlin.math.abs(it) })}px")

        return Triple(outTx, outTy, outAngle)
    }

    /**
     * 特征点检测 (grayscale → corner points)。
     * @return pts [x0,y0, x1,y1, ...], empty on failure
     */
    fun detectFeatures(
        gray: ByteArray, width: Int, height: Int,
        maxPts: Int = 200, quality: Float = 0.01f, minDist: Float = 10f
    ): FloatArray {
        val pts = FloatArray(maxPts * 2)
        val count = nativeDetectFeatures(gray, width, height, pts, maxPts, quality, minDist)
        // The buffer holds maxPts x,y pairs, and the native count says how many were written: 57
        // points keep the first 114 floats. A count of zero or less yields an empty array.
        return if (count > 0) pts.copyOf(count * 2) else floatArrayOf()
    }

    /**
     * 特征点跟踪 (prev_gray -> curr_gray)。
     * @return currPts [x0,y0, x1,y1, ...], status per point
     */
    fun trackFeatures(
        prevGray: ByteArray, currGray: ByteArray,
        width: Int, height: Int, prevPts: FloatArray,
        winSize: Int = 21, maxLevels: Int = 3
    ): Pair<FloatArray, ByteArray> {
        // An odd trailing float in prevPts is not counted as a point; status gets one byte per
        // point.
        val nPts = prevPts.size / 2
        val currPts = FloatArray(prevPts.size)
        val status = ByteArray(nPts)
        nativeTrackFeatures(
            prevGray, currGray, width, height,
            prevPts, currPts, status, nPts, winSize, maxLevels
        )
        return Pair(currPts, status)
    }

    /**
     * 仿射矩阵估计 (RANSAC)。
     * @return 7 元素结果, or null if failed
     */
    fun estimateAffinePartial(
        srcPts: FloatArray, dstPts: FloatArray,
        ransacThresh: Float = 2.0f, ransacIters: Int = 100
    ): FloatArray? {
        val nPts = srcPts.size / 2
        // A fit needs at least two point pairs, so smaller inputs return null without calling
        // native code; a native return of 0 means result was filled.
        if (nPts < 2) return null
        val result = FloatArray(7)
        val ok = nativeEstimateAffine(srcPts, dstPts, nPts, ransacThresh, ransacIters, result)
        return if (ok == 0) result else null
    }

    // ── Kotlin fallback: medfilt + cumsum + sliding_mean ──

    private fun smoothTrajectoryKotlin(
        dtx: FloatArray, dty: FloatArray, da: FloatArray,
        n: Int, winR: Int, maxTx: Float, maxTy: Float,
        otx: FloatArray, oty: FloatArray, oa: FloatArray
    ) {
        val mx = medfilt(n, dtx)
        val my = medfilt(n, dty)
        val ma = medfilt(n, da)

        val cx = FloatArray(n); val cy = FloatArray(n); val ca = FloatArray(n)
        // Seeding index 0 needs n of at least 1; each later entry adds the filtered delta to the
        // running total.
        cx[0] = mx[0]; cy[0] = my[0]; ca[0] = ma[0]
        for (k in 1 until n) {
            cx[k] = cx[k - 1] + mx[k]
            cy[k] = cy[k - 1] + my[k]
            ca[k] = ca[k - 1] + ma[k]
        }

        val sx = slidingMean(n, winR, cx)
        val sy = slidingMean(n, winR, cy)
        val sa = slidingMean(n, winR, ca)

        for (i in 0 until n) {
            // The correction is smoothed minus raw: smoothed 12 and raw 80 give -68, clipped to
            // -60 for tx. The angle channel is not clipped.
            otx[i] = (sx[i] - cx[i]).coerceIn(-maxTx, maxTx)
            oty[i] = (sy[i] - cy[i]).coerceIn(-maxTy, maxTy)
            oa[i] = sa[i] - ca[i]
        }
    }

    private fun medfilt(n: Int, v: FloatArray): FloatArray {
        val r = FloatArray(n)
        for (i in 0 until n) {
            // The window spans up to five samples and shrinks at the ends; for an even size w.size
            // / 2 takes the upper middle, so [3, 8, 1, 6] sorts to [1, 3, 6, 8] and gives 6.
            val lo = max(0, i - 2); val hi = min(n - 1, i + 2)
            val w = (lo..hi).map { v[it] }.sorted()
            r[i] = w[w.size / 2]
        }
        return r
    }

    private fun slidingMean(n: Int, winR: Int, v: FloatArray): FloatArray {
        val r = FloatArray(n)
        for (i in 0 until n) {
            // Edge frames average a shorter, one-sided window: i = 0 with radius 21 averages
            // indices 0..21 only.
            val lo = max(0, i - winR); val hi = min(n - 1, i + winR)
            r[i] = v.slice(lo..hi).average().toFloat()
        }
        return r
    }

    // ── Native method declarations ──

    @JvmStatic
    external fun nativeSmoothTrajectory(
        deltaTx: FloatArray, deltaTy: FloatArray, deltaAngle: FloatArray,
        n: Int, winRadius: Int, maxTx: Float, maxTy: Float,
        outTx: FloatArray, outTy: FloatArray, outAngle: FloatArray
    )

    @JvmStatic
    external fun nativeDetectFeatures(
        gray: ByteArray, width: Int, height: Int,
        pts: FloatArray, maxPts: Int, quality: Float, minDist: Float
    ): Int

    @JvmStatic
    external fun nativeTrackFeatures(
        prev: ByteArray, curr: ByteArray, width: Int, height: Int,
        prevPts: FloatArray, currPts: FloatArray, status: ByteArray,
        nPts: Int, winSize: Int, maxLevels: Int
    ): Int

    @JvmStatic
    external fun nativeEstimateAffine(
        srcPts: FloatArray, dstPts: FloatArray,
        nPts: Int, ransacThresh: Float, ransacIters: Int,
        result: FloatArray
    ): Int

}
