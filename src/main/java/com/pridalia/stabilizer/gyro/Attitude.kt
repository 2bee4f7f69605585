/*
 * Pairs a timestamp in seconds with an orientation quaternion.
 */
package com.pridalia.stabilizer.gyro

import com.pridalia.stabilizer.math.Quaternion

data class Attitude(val timestampSeconds: Double, val q: Quaternion)
