package app.core

import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Trace sections under Android's 127-character limit, and async sections below API 29, where Android's
 * Trace hides them and its method is looked up by reflection once.
 */
object AsyncTraceCompat {
    /** Android's trace tag for apps (Trace.TRACE_TAG_APP). */
    @JvmField
    val traceTag = 1L shl 12

    @JvmField
    var asyncTraceEndMethod: Method? = null

    @JvmStatic
    fun truncateLabel(label: String): String = if (label.length <= 127) label else label.substring(0, 127)

    @JvmStatic
    fun sectionName(label: String): String = truncateLabel(label)

    /** A failure inside the traced call is rethrown; a missing or refused method is only logged. */
    @JvmStatic
    fun handleError(e: Exception, methodName: String) {
        if (e is InvocationTargetException) {
            val cause = e.cause
            throw cause as? RuntimeException ?: RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call $methodName via reflection", e)
    }
}
