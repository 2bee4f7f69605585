/*
 * Pairs an integrated attitude trajectory with a string naming its backend.
 */
package com.pridalia.stabilizer.gyro

data class BuildResult(val trajectory: AttitudeTrajectory, val backend: String)
