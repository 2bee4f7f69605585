/*
 * Reads and writes IMU samples as delimited text rows. read skips blank lines, '#' lines and an
 * optional first header, then splits each row on comma, semicolon or tab and keeps only rows whose
 * timestamp strictly increases. write emits two '#' lines, a header and one six-decimal row per
 * non-sentinel sample, and read accepts that layout.
 */
package com.pridalia.stabilizer.imu

import com.pridalia.stabilizer.math.Vec3
import java.io.IOException

import java.io.BufferedReader
import java.io.BufferedWriter
import java.util.Locale

/**
 * CSV I/O for IMU samples. Format:
 *
 *   timestamp_s,gx,gy,gz,ax,ay,az
 *
 * Header line is optional on read, always emitted on write. Lines starting
 * with `#` are treated as comments.
 */
object GyroCsv {

    private const val HEADER_TOKEN = "timestamp"
    private const val COMMENT_PREFIX = '#'
    /**
     * Any of these characters splits a field, so rows mixing commas, semicolons and tabs still
     * parse.
     */
    private val FLOAT_DELIMS = charArrayOf(',', ';', '\t')

    fun read(reader: BufferedReader): List<ImuSample> {
        val result = ArrayList<ImuSample>(2048)
        var headerSeen = false
        var lastTs = Double.NEGATIVE_INFINITY

        reader.lineSequence().forEach { raw ->
            val line = raw.trim()
            if (line.isEmpty()) return@forEach
            if (line[0] == COMMENT_PREFIX) return@forEach
            if (!headerSeen) {
                headerSeen = true
                if (line.startsWith(HEADER_TOKEN)) return@forEach
            }

            val parts = line.split(*FLOAT_DELIMS)
            // Timestamp plus three gyro values is the minimum; accelerometer columns are optional.
            if (parts.size < 4) return@forEach
            try {
                // Rows whose timestamp does not increase are skipped rather
                // than aborting the whole import.
                val ts = parts[0].trim().toDouble()
                // Equal timestamps are also dropped. lastTs moves only after a row is stored, so
                // for rows 1.0, 0.5, 1.2 the samples kept are 1.0 and 1.2.
                if (ts <= lastTs) return@forEach

                val gx = parts[1].trim().toFloat()
                val gy = parts[2].trim().toFloat()
                val gz = parts[3].trim().toFloat()
                // Missing accel columns become 0f, so the sample always carries a non-null accel.
                val ax = if (parts.size > 4) parts[4].trim().toFloat() else 0f
                val ay = if (parts.size > 5) parts[5].trim().toFloat() else 0f
                val az = if (parts.size > 6) parts[6].trim().toFloat() else 0f

                result.add(
                    ImuSample(
                        timestampSeconds = ts,
                        gyro = Vec3(gx, gy, gz),
                        accel = Vec3(ax, ay, az),
                    ),
                )
                lastTs = ts
            } catch (_: NumberFormatException) {
                // drop malformed row
            }
        }
        // Callers never receive an empty list; a file with no usable rows fails with IOException.
        if (result.isEmpty()) {
            throw IOException("GyroCsv: no valid samples parsed")
        }
        return result
    }

    fun write(writer: BufferedWriter, samples: List<ImuSample>) {
        writer.write("# gyro log produced by com.pridalia.stabilizer")
        writer.newLine()
        writer.write("# columns: timestamp_s,gx,gy,gz,ax,ay,az")
        writer.newLine()
        writer.write("timestamp_s,gx,gy,gz,ax,ay,az")
        writer.newLine()
        for (s in samples) {
            // Sentinels, whose timestamp is NaN, are never written.
            if (ImuSample.isSentinel(s)) continue
            val a = s.accel
            // A null accel is written as zeros and reads back as a non-null zero vector.
            writer.write(
                String.format(
                    Locale.ROOT,
                    "%.6f,%.6f,%.6f,%.6f,%.6f,%.6f,%.6f",
                    s.timestampSeconds,
                    s.gyro.x, s.gyro.y, s.gyro.z,
                    a?.x ?: 0f, a?.y ?: 0f, a?.z ?: 0f,
                ),
            )
            writer.newLine()
        }
        // The writer is flushed but left open; closing it is up to the caller.
        writer.flush()
    }
}
