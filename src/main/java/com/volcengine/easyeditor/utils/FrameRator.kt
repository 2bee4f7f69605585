package com.volcengine.easyeditor.utils

import android.os.SystemClock

/**
 * The editor preview's real-time frame rate: the frames stamped while playing within the last second, and the
 * last frame's render cost (ms).
 */
class FrameRator {
    private val frameStamps = ArrayDeque<Long>()
    private var frameRenderCostTime = 0L
    private var running = false

    @Synchronized
    fun start() {
        running = true
    }

    @Synchronized
    fun stop() {
        running = false
        frameStamps.clear()
    }

    @Synchronized
    fun addFrameStamp() {
        if (!running) return
        val now = SystemClock.elapsedRealtime()
        frameStamps.addLast(now)
        while (frameStamps.first() <= now - 1000) frameStamps.removeFirst()
    }

    @Synchronized
    fun getFrameRate(): Int = frameStamps.size

    fun setFrameRenderCostTime(costTime: Long) {
        frameRenderCostTime = costTime
    }

    fun getFrameRenderCostTime(): Long = frameRenderCostTime
}
