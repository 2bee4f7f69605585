/*
 * Times named intervals in a process-wide map. start records the current wall-clock milliseconds
 * and an optional extra Bundle under a key. split reads the elapsed time without clearing it, and
 * end reads it and then drops the key.
 */
package com.volcengine.ck.timetracker

import android.os.Bundle
import java.util.HashMap

object StopWatch {

    private const val KEY_EXTRA_BUNDLE = "extra_bundle"

    private const val KEY_START_TIME = "start_time"

    private val timeRecord: HashMap<String, Bundle> by lazy { hashMapOf() }

    private fun calculateDuration(id: String): Long {
        // A key with no record gives 0, so split or end before start returns a zero duration and a
        // null bundle.
        val startTime = timeRecord[id]?.getLong(KEY_START_TIME, 0) ?: return 0
        if (startTime == 0L) {
            return 0
        }
        return System.currentTimeMillis() - startTime
    }

    @JvmStatic
    @Synchronized
    fun end(key: String): Pair<Long, Bundle?> {
        val duration = calculateDuration(key)
        val extraBundle = timeRecord[key]?.getBundle(KEY_EXTRA_BUNDLE)
        timeRecord.remove(key)
        return Pair(duration, extraBundle)
    }

    @JvmStatic
    @Synchronized
    fun split(key: String): Pair<Long, Bundle?> {
        val duration = calculateDuration(key)
        val extraBundle = timeRecord[key]?.getBundle(KEY_EXTRA_BUNDLE)
        return Pair(duration, extraBundle)
    }

    @JvmStatic
    @Synchronized
    fun start(key: String, extra: Bundle? = null) {
        val startTime = System.currentTimeMillis()
        val value = Bundle()
        value.putLong(KEY_START_TIME, startTime)
        value.putBundle(KEY_EXTRA_BUNDLE, extra)
        // Calling start again on a live key overwrites its start time and its extra.
        timeRecord[key] = value
    }
}
