package com.pridalia.stabilizer.gyro

import com.pridalia.stabilizer.math.Vec3

/**
 * AxisExchange — IMU axis permutation matrix lookup for raw gyro data.
 *
 * Maps raw gyro axes {X, Y, Z} into the video/frame coordinate system.
 */
class AxisExchange private constructor(
    val matrix: FloatArray,
) {
    /**
     * Every instance has 9 elements. custom validates its input and copies it; the other factories
     * build their own arrays.
     */
    init {
        require(matrix.size == 9) { "matrix must be 3×3" }
    }

    /**
     * Transform a gyro Vec3 into frame axes.
     */
    fun transform(gyro: Vec3): Vec3 {
        // Row-major product: output row r is matrix[3r..3r+2] dotted with gyro.
        return Vec3(
            matrix[0] * gyro.x + matrix[1] * gyro.y + matrix[2] * gyro.z,
            matrix[3] * gyro.x + matrix[4] * gyro.y + matrix[5] * gyro.z,
            matrix[6] * gyro.x + matrix[7] * gyro.y + matrix[8] * gyro.z,
        )
    }

    /**
     * Exact float comparison holds because elements are only -1, 0 or 1.
     */
    val isIdentity: Boolean
        get() = matrix[0] == 1f && matrix[4] == 1f && matrix[8] == 1f &&
                matrix[1] == 0f && matrix[2] == 0f && matrix[3] == 0f &&
                matrix[5] == 0f && matrix[6] == 0f && matrix[7] == 0f

    override fun toString(): String =
        "AxisExchange([${matrix[0].toInt()},${matrix[1].toInt()},${matrix[2].toInt()}; " +
        "${matrix[3].toInt()},${matrix[4].toInt()},${matrix[5].toInt()}; " +
        "${matrix[6].toInt()},${matrix[7].toInt()},${matrix[8].toInt()}])"

    companion object {
        /**
         * Create a custom axis exchange from a 3×3 matrix (row-major).
         * Each element must be -1, 0, or 1.
         */
        fun custom(matrix: FloatArray): AxisExchange {
            require(matrix.size == 9) { "matrix must have 9 elements" }
            for (v in matrix) {
                require(v == -1f || v == 0f || v == 1f) { "matrix elements must be -1, 0, or 1, got $v" }
            }
            // The copy keeps later changes to the caller's array from altering this instance.
            return AxisExchange(matrix.copyOf())
        }
        /**
         * Identity: raw gyro already in target frame.
         */
        val IDENTITY = AxisExchange(floatArrayOf(
            1f, 0f, 0f,
            0f, 1f, 0f,
            0f, 0f, 1f,
        ))

        /**
         * Build an AxisExchange from an exchange config ID (bit flags).
         *
         * bit0: raw gyro X ↔ Y swap
         * bit1: target X sign flip
         * bit2: target Y sign flip
         * bit3: target Z sign flip
         */
        fun fromExchangeId(id: Int): AxisExchange {
            // Only bits 0–3 are read. For example, id 3 (swap plus X flip) gives target X = −raw
            // Y, target Y = raw X, and Z unchanged.
            val swap = (id and 1) != 0
            val xNeg = (id and 2) != 0
            val yNeg = (id and 4) != 0
            val zNeg = (id and 8) != 0

            val m = FloatArray(9)
            if (swap) {
                // X ↔ Y swap
                m[1] = if (xNeg) -1f else 1f  // target X = raw Y
                m[3] = if (yNeg) -1f else 1f  // target Y = raw X
                m[8] = if (zNeg) -1f else 1f
            } else {
                // Direct X, Y, Z
                m[0] = if (xNeg) -1f else 1f
                m[4] = if (yNeg) -1f else 1f
                m[8] = if (zNeg) -1f else 1f
            }
            return AxisExchange(m)
        }
    }
}
