package com.pridalia.stabilizer.gyro

import com.pridalia.stabilizer.math.Vec3

/**
 * 陀螺仪偏移估计结果，包含初始偏置和线性漂移速率。
 *
 * [initialBias] 为静止时段内线性拟合的截距（rad/s），
 * [driftPerSec] 为偏置随时间的线性漂移速率（rad/s²）。
 * 通过 least-squares 线性拟合估计。
 */
data class BiasEstimate(
    val initialBias: Vec3,
    val driftPerSec: Vec3
)
