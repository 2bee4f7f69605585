package com.pridalia.stabilizer.math

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Unit rotation quaternion, w first. */
data class Quaternion(val w: Float, val x: Float, val y: Float, val z: Float) {

    /** Hamilton product: this rotation applied after [o]. */
    operator fun times(o: Quaternion) = Quaternion(
        w * o.w - x * o.x - y * o.y - z * o.z,
        w * o.x + x * o.w + y * o.z - z * o.y,
        w * o.y - x * o.z + y * o.w + z * o.x,
        w * o.z + x * o.y - y * o.x + z * o.w,
    )

    fun normalized(): Quaternion {
        val n = sqrt(w * w + x * x + y * y + z * z)
        return if (n == 0f) IDENTITY else Quaternion(w / n, x / n, y / n, z / n)
    }

    /** Inverse of a unit quaternion: its conjugate. */
    fun inverse() = Quaternion(w, -x, -y, -z)

    /** Rotation angle in radians, in [0, π]. */
    fun rotationAngle(): Float = 2f * acos(kotlin.math.abs(w).coerceAtMost(1f))

    fun toRotationMatrix(): Mat3 {
        val q = normalized()
        val (w, x, y, z) = q
        return Mat3(floatArrayOf(
            1 - 2 * (y * y + z * z), 2 * (x * y - w * z), 2 * (x * z + w * y),
            2 * (x * y + w * z), 1 - 2 * (x * x + z * z), 2 * (y * z - w * x),
            2 * (x * z - w * y), 2 * (y * z + w * x), 1 - 2 * (x * x + y * y),
        ))
    }

    companion object {
        val IDENTITY = Quaternion(1f, 0f, 0f, 0f)

        /** Rotation by angular velocity [omega] (rad/s) held for [dt] seconds. */
        fun fromAngularVelocity(omega: Vec3, dt: Float): Quaternion {
            val angle = omega.length() * dt
            if (angle < 1e-9f) return IDENTITY
            val s = sin(angle / 2) / omega.length()
            return Quaternion(cos(angle / 2), omega.x * s, omega.y * s, omega.z * s)
        }

        /** Spherical interpolation from [a] (t = 0) to [b] (t = 1) along the shorter arc. */
        fun slerp(a: Quaternion, b: Quaternion, t: Float): Quaternion {
            var d = a.w * b.w + a.x * b.x + a.y * b.y + a.z * b.z
            val e = if (d < 0f) { d = -d; Quaternion(-b.w, -b.x, -b.y, -b.z) } else b
            if (d > 0.9995f) {
                return Quaternion(a.w + t * (e.w - a.w), a.x + t * (e.x - a.x), a.y + t * (e.y - a.y), a.z + t * (e.z - a.z)).normalized()
            }
            val theta = acos(d)
            val sa = sin((1 - t) * theta) / sin(theta)
            val sb = sin(t * theta) / sin(theta)
            return Quaternion(sa * a.w + sb * e.w, sa * a.x + sb * e.x, sa * a.y + sb * e.y, sa * a.z + sb * e.z)
        }
    }
}
