/*
 * Writes task events to TaskRunner's logger and renders nanosecond durations as a rounded,
 * fixed-width string in s, ms or µs.
 */
package app.platform

import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

/**
 * 日志格式化工具
 */
object LogFormatter {

    /**
     * 输出任务事件日志
     */
    fun logTrackEvent(record: Task, tag: TaskQueue, eventType: String) {
        TaskRunner.logger.fine("$tag ${eventType.padEnd(22, ' ')}: ${record.name}")
    }

    /**
     * 将时间段转换为格式化字符串
     */
    fun formatDuration(nanoseconds: Long): String {
        val builder = when {
            // Each branch rounds half away from zero by adding or subtracting half a unit before
            // truncating division; e.g. 1_500_000 ns gives (1_500_000 + 500_000) / 1_000_000 = 2,
            // padded to "  2 ms".
            nanoseconds <= -999_500_000 -> "${(nanoseconds - 500_000_000) / 1_000_000_000} s "
            nanoseconds <= -999_500 -> "${(nanoseconds - 500_000) / 1_000_000} ms"
            nanoseconds <= 0 -> "${(nanoseconds - 500) / 1000} \u00b5s"
            nanoseconds < 999_500 -> "${(nanoseconds + 500) / 1000} \u00b5s"
            nanoseconds < 999_500_000 -> "${(nanoseconds + 500_000) / 1_000_000} ms"
            else -> "${(nanoseconds + 500_000_000) / 1_000_000_000} s "
        }
        
        return String.format("%6s", builder)
    }
}
