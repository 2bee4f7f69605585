package com.pridalia.stabilizer.imu

import kotlin.jvm.JvmStatic

/**
 * JNI bindings to the native `imu_native` library.
 *
 * All methods return `false` when the native library is not loaded; otherwise
 * they return the result of the native call.
 */
object ImuNative {

    @Volatile private var nativeLoaded = false
    @Volatile private var nativeLoadTried = false

    /**
     * Attempt to load the native library. The attempt is recorded so that
     * [isNativeAvailable] makes it only once. Returns true when the library is ready.
     */
    private fun tryLoad(): Boolean {
        // Marked before loading so a failed load is never retried.
        nativeLoadTried = true
        return try {
            System.loadLibrary("imu_native")
            nativeLoaded = true
            true
        } catch (_: UnsatisfiedLinkError) {
            nativeLoaded = false
            false
        } catch (_: SecurityException) {
            nativeLoaded = false
            false
        }
    }

    /** True when `libimu_native.so` was successfully loaded. */
    fun isNativeAvailable(): Boolean {
        if (nativeLoaded) return true
        // After one failed attempt this returns false for the life of the process.
        if (nativeLoadTried) return false
        return tryLoad()
    }

    /**
     * Run the native forward-backward filter over three parallel float arrays,
     * writing the results to [ox], [oy], [oz].
     *
     * All arrays must have at least [n] elements.
     */
    fun filtfilt3(
        x: FloatArray, y: FloatArray, z: FloatArray,
        ox: FloatArray, oy: FloatArray, oz: FloatArray,
        n: Int, cutoffHz: Float, sampleRateHz: Float,
    ): Boolean {
        if (!isNativeAvailable()) return false
        // Lengths are checked before crossing JNI: a short array throws IllegalArgumentException.
        if (x.size < n || y.size < n || z.size < n) { throw IllegalArgumentException("array too short") }
        if (ox.size < n || oy.size < n || oz.size < n) { throw IllegalArgumentException("array too short") }
        return filtfilt3Native(x, y, z, ox, oy, oz, n, cutoffHz, sampleRateHz)
    }

    /**
     * Integrate gyro samples natively into [qout], which receives 4 floats
     * per sample. [ts], [wx], [wy], [wz] must have at least [n] elements and
     * [qout] at least 4*[n]. [bx], [by], [bz] are the gyro bias values.
     */
    fun gyroIntegrate(
        ts: DoubleArray, wx: FloatArray, wy: FloatArray, wz: FloatArray,
        qout: FloatArray,
        n: Int, bx: Float, by: Float, bz: Float,
    ): Boolean {
        if (!isNativeAvailable()) return false
        if (ts.size < n || wx.size < n || wy.size < n || wz.size < n) { throw IllegalArgumentException("array too short") }
        // qout needs 4 floats per sample: n = 100 needs 400.
        if (qout.size < n * 4) { throw IllegalArgumentException("array too short") }
        return gyroIntegrateNative(ts, wx, wy, wz, qout, n, bx, by, bz)
    }

    // --- JNI natives ---

    @JvmStatic
    private external fun filtfilt3Native(
        x: FloatArray, y: FloatArray, z: FloatArray,
        ox: FloatArray, oy: FloatArray, oz: FloatArray,
        n: Int, cutoffHz: Float, sampleRateHz: Float,
    ): Boolean

    /**
     * Native symbols must match these names and signatures exactly or the call fails at link time.
     */
    @JvmStatic
    private external fun gyroIntegrateNative(
        ts: DoubleArray, wx: FloatArray, wy: FloatArray, wz: FloatArray,
        qout: FloatArray,
        n: Int, bx: Float, by: Float, bz: Float,
    ): Boolean
}
