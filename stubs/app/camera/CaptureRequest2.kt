// Stand-in for camera-pipe's frame info (camera-pipe is not served): one capture's result, read key by key.
package app.camera

import kotlin.reflect.KClass

interface CaptureRequest2 {
    val partialResults: android.util.ArrayMap<*, *>
    val isPartialLocked: Boolean
    val request: CaptureRequestInfo
    val timestamp: Long

    fun <T : Any> findByClass(kc: KClass<T>): T?

    fun lookup(key: ResultKey): Any?

    fun lookupOrDefault(key: ResultKey, defaultValue: Any?): Any?
}
