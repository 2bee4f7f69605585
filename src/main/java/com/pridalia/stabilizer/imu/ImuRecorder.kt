/*
 * Records gyroscope and accelerometer events from SensorManager into an in-memory buffer and
 * optionally a CSV file. One listener routes events by sensor type. Accelerometer events only
 * replace a pending reading. Gyro events build a sample with that reading and clear it, append the
 * sample under bufferLock and write a row under writerLock. start resets state, opens the file and
 * registers the sensors; stop unregisters, flushes and closes the writer, and returns a copy of
 * the buffer.
 */
package com.pridalia.stabilizer.imu

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock

import com.pridalia.stabilizer.math.Vec3

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * IMU capture using Android's hardware sensors. Gyroscope ticks drive the
 * stream; the most recent accelerometer reading is attached to the next
 * gyro sample.
 *
 * Use [snapshot] to read the samples collected so far and [stop] to flush
 * and close the CSV writer.
 */
class ImuRecorder(private val context: Context) {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * The uncalibrated gyroscope is preferred, with the calibrated one as fallback; if neither
     * exists, start only records an error.
     */
    private val gyro: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED)
        ?: sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    private val accel: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * Guarded by bufferLock; the gyro callback, snapshot and stop all touch it only inside that
     * lock.
     */
    private val buffer = ArrayList<ImuSample>(2048)
    private val bufferLock = Any()
    /**
     * Set by start and stop. While false, onSensorChanged discards every event.
     */
    private var running = false
    private var writer: BufferedWriter? = null
    private val sampleCount = AtomicInteger(0)
    private val lastError = AtomicReference<String?>(null)

    /**
     * Holds at most one reading. A newer accel event overwrites an older one, and the next gyro
     * sample consumes and clears it. Gyro samples with no accel event since the previous gyro
     * sample therefore get null.
     */
    private var pendingAccel: Vec3? = null
    private var writerLock = Any()

    private val listener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (!running) return
            // The time is taken when the callback runs, as seconds of elapsed realtime since boot,
            // so it includes delivery delay; event.timestamp is not used.
            val ts = SystemClock.elapsedRealtimeNanos() / 1_000_000_000.0
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> onAccel(ts, event)
                Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GYROSCOPE_UNCALIBRATED -> onGyro(ts, event)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    private fun onAccel(ts: Double, event: SensorEvent) {
        pendingAccel = Vec3(event.values[0], event.values[1], event.values[2])
    }

    private fun onGyro(ts: Double, event: SensorEvent) {
        val g = Vec3(event.values[0], event.values[1], event.values[2])
        val a = pendingAccel
        val sample = ImuSample(timestampSeconds = ts, gyro = g, accel = a)
        pendingAccel = null
        synchronized(bufferLock) {
            // At the 200,000 cap the oldest 4096 are removed before adding, so the size goes
            // 200000 → 195904 → 195905 and stays ordered oldest first.
            if (buffer.size >= 200_000) {
                // Drop the oldest samples once the buffer is full.
                buffer.subList(0, 4096).clear()
            }
            buffer.add(sample)
        }
        // Counts every gyro sample since start, including ones later dropped from the buffer, so
        // it can exceed the snapshot size.
        sampleCount.incrementAndGet()
        synchronized(writerLock) {
            // With no CSV file this returns from onGyro after buffering.
            val w = writer ?: return
            try {
                w.write(
                    String.format(
                        Locale.ROOT,
                        "%.6f,%.6f,%.6f,%.6f,%.6f,%.6f,%.6f",
                        ts, g.x, g.y, g.z,
                        a?.x ?: 0f, a?.y ?: 0f, a?.z ?: 0f,
                    ),
                )
                w.newLine()
            } catch (e: Exception) {
                // A failed write is recorded, and capture continues; later rows are still
                // attempted.
                lastError.set("write: ${e.message}")
            }
        }
    }

    val hasGyroscope: Boolean get() = gyro != null
    fun lastError(): String? = lastError.get()
    fun sampleCount(): Int = sampleCount.get()

    /** Copy of the samples collected so far. */
    fun snapshot(): List<ImuSample> = synchronized(bufferLock) { ArrayList(buffer) }

    /**
     * Start capturing. The optional CSV file is opened and its header written
     * synchronously.
     */
    fun start(csvFile: File? = null, withAccel: Boolean = true, rateHz: Int = 200) {
        // Calling start again while running does nothing and keeps the current writer and buffer.
        if (running) return
        val gyro = gyro ?: run {
            lastError.set("No gyroscope available on this device")
            return
        }
        // State is reset before running turns true, so no new event lands in the previous
        // session's data.
        synchronized(bufferLock) { buffer.clear() }
        sampleCount.set(0)
        lastError.set(null)
        pendingAccel = null

        if (csvFile != null) {
            csvFile.parentFile?.mkdirs()
            // Any existing file is truncated. If opening or writing the header throws, the
            // exception leaves start before running is set or any listener is registered.
            val w = BufferedWriter(FileWriter(csvFile, false))
            w.write("# gyro log produced by com.pridalia.stabilizer")
            w.newLine()
            w.write("timestamp_s,gx,gy,gz,ax,ay,az")
            w.newLine()
            // Published under writerLock so the gyro callback sees either no writer or one with
            // its header already written.
            synchronized(writerLock) { writer = w }
        }

        running = true
        // The period is in microseconds: 200 Hz gives 5000. Rates above 1,000,000 Hz would give 0,
        // which is raised to 1.
        val period = (1_000_000 / rateHz).coerceIn(1, 1_000_000)
        sensorManager.registerListener(listener, gyro, period)
        // Without this registration every sample's accel stays null.
        if (withAccel && accel != null) {
            sensorManager.registerListener(listener, accel, period)
        }
    }

    /** Stop capturing; returns a copy of the recorded samples. */
    fun stop(): List<ImuSample> {
        // When not running, this returns an empty list, not the buffer.
        if (!running) return emptyList()
        running = false
        try {
            sensorManager.unregisterListener(listener)
        } catch (_: Throwable) {
        }
        synchronized(writerLock) {
            writer?.let { w ->
                runCatching { w.flush() }
                runCatching { w.close() }
            }
            writer = null
        }
        // The buffer is not cleared here, so snapshot still returns these samples until the next
        // start.
        return synchronized(bufferLock) { ArrayList(buffer) }
    }
}
