/*
 * Loads gyro logs and frame timestamp lists from files. readGyro reads the whole file as bytes,
 * and findTextStart picks where the numeric text begins. readGyroBytes then parses
 * whitespace-separated rows into gyro-only samples with strictly increasing timestamps. The two
 * frame readers parse the first field of each non-empty line as seconds and return either
 * microsecond longs or the raw doubles. Each reader throws when nothing parses.
 */
package com.pridalia.stabilizer.imu

import com.pridalia.stabilizer.math.Vec3

import java.io.File

object GyroLogReader {

    private fun findTextStart(data: ByteArray): Int {
        // Scanning begins at index 64. The result is the byte after the first newline, at or
        // beyond that index, that is followed by a digit or '-'.
        var i = 64
        // Stopping one byte short keeps data[i + 1] in bounds.
        val end = data.size - 1
        while (i < end) {
            if (data[i] == '\n'.code.toByte()) {
                val c = data[i + 1]
                if (c in '0'.code.toByte()..'9'.code.toByte() || c == '-'.code.toByte()) {
                    return i + 1
                }
            }
            i++
        }
        // When no such line start is found, the whole byte array is decoded as text.
        return 0
    }

    private fun readGyroBytes(data: ByteArray): List<ImuSample> {
        val textStart = findTextStart(data)
        val text = String(data, textStart, data.size - textStart, Charsets.UTF_8)
        val samples = ArrayList<ImuSample>(4096)
        // Starting at -Double.MAX_VALUE lets any finite first timestamp pass the increase check.
        var prevT = -Double.MAX_VALUE
        for (line in text.lines()) {
            val trimmed = line.trim()
            if (trimmed.isEmpty()) continue
            // Fields are split on runs of whitespace, so comma-separated rows fail to parse here.
            val p = trimmed.split(Regex("\\s+"))
            if (p.size < 4) continue
            val t = p[0].toDoubleOrNull() ?: continue
            // Skip a row whose timestamp does not increase instead of
            // failing the whole read.
            if (t <= prevT) continue
            val gx = p[1].toFloatOrNull() ?: continue
            val gy = p[2].toFloatOrNull() ?: continue
            val gz = p[3].toFloatOrNull() ?: continue
            samples.add(ImuSample(t, Vec3(gx, gy, gz), null))
            prevT = t
        }
        if (samples.isEmpty()) {
            // An empty result fails with IllegalArgumentException, unlike GyroCsv, which uses
            // IOException.
            throw IllegalArgumentException("No valid gyro lines found")
        }
        return samples
    }

    fun readFrameTable(file: File): LongArray {
        // Lines whose first field is not a number, such as a header, are silently dropped. Order
        // and duplicates are kept.
        val lines = file.readLines().map { it.trim() }.filter { it.isNotEmpty() }
        val nums = buildList {
            for (ln in lines) {
                val p = ln.split(Regex("\\s+"))
                val t = p.getOrNull(0)?.toDoubleOrNull()
                if (t != null) add(t)
            }
        }
        if (nums.isEmpty()) {
            throw IllegalStateException("No valid timestamps in ${file.name}")
        }
        // Seconds are scaled to microseconds and truncated toward zero, e.g. 1.2345678 s becomes
        // 1234567.
        return LongArray(nums.size) { i -> (nums[i] * 1e6).toLong() }
    }

    fun readFrameTimesSeconds(file: File): DoubleArray {
        val lines = file.readLines().map { it.trim() }.filter { it.isNotEmpty() }
        val list = buildList {
            for (ln in lines) {
                val p = ln.split(Regex("\\s+"))
                val t = p.getOrNull(0)?.toDoubleOrNull()
                if (t != null) add(t)
            }
        }
        if (list.isEmpty()) {
            throw IllegalStateException("No valid timestamps in ${file.name}")
        }
        return list.toDoubleArray()
    }

    fun readGyro(file: File): List<ImuSample> = readGyroBytes(file.readBytes())


}
