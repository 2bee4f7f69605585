package com.pridalia.stabilizer.math

/** 3×3 matrix, row-major. */
class Mat3(val m: FloatArray) {
    fun transposed() = Mat3(floatArrayOf(m[0], m[3], m[6], m[1], m[4], m[7], m[2], m[5], m[8]))

    /** The 4×4 embedding of this matrix, column-major as GL expects. */
    fun toMat4ColumnMajor() = floatArrayOf(
        m[0], m[3], m[6], 0f,
        m[1], m[4], m[7], 0f,
        m[2], m[5], m[8], 0f,
        0f, 0f, 0f, 1f,
    )
}
