/*
 * Immutable float vector; every operator returns a new instance and leaves both operands
 * unchanged.
 */
package com.pridalia.stabilizer.math

/** Three-component float vector (gyro rates in rad/s, accelerations). */
data class Vec3(val x: Float, val y: Float, val z: Float) {
    operator fun plus(o: Vec3) = Vec3(x + o.x, y + o.y, z + o.z)
    operator fun minus(o: Vec3) = Vec3(x - o.x, y - o.y, z - o.z)
    operator fun times(s: Float) = Vec3(x * s, y * s, z * s)
    /**
     * Euclidean norm; for example (3, 4, 0) gives 5.
     */
    fun length(): Float = kotlin.math.sqrt(x * x + y * y + z * z)

    companion object {
        val ZERO = Vec3(0f, 0f, 0f)
    }
}
