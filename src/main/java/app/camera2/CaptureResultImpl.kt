/*
 * Wraps a platform CaptureRequest so callers can read ResultKey values through a layered lookup
 * and reach the underlying request or session objects by class. findByClass returns the stored
 * request itself and passes session classes to the holder. lookupOrDefault builds on lookup.
 */
package app.camera2

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraExtensionSession
import android.hardware.camera2.CaptureRequest
import android.os.Build
import app.camera.CaptureRequest2
import app.camera.CaptureRequestInfo
import app.camera.ResultKey
import kotlin.reflect.KClass

class CaptureResultImpl(
    private val delegate: CameraSessionHolder,
    private val captureRequest: CaptureRequest,
    private val defaults: Map<ResultKey, Any?>,
    private val overrides: Map<ResultKey, Any?>,
    private val requestOverrides: Map<ResultKey, Any?>,
    override val partialResults: android.util.ArrayMap<*, *>,
    override val isPartialLocked: Boolean,
    override val request: CaptureRequestInfo,
    override val timestamp: Long
) : CaptureRequest2 {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> findByClass(kc: KClass<T>): T? {
        return when (kc) {
            // The when compares KClass values by equality, so only these exact classes match; any
            // other class, subtypes included, yields null.
            CaptureRequest::class -> captureRequest as T
            CameraCaptureSession::class -> delegate.findByClass(kc)
            CameraExtensionSession::class -> {
                // Below API level S, check throws IllegalStateException instead of delegating.
                check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                delegate.findByClass(kc)
            }
            else -> null
        }
    }

    // Request overrides win, then the request's own values, then overrides, then defaults.
    override fun lookup(key: ResultKey): Any? {
        val d = request.defaults
        // containsKey is used rather than a null test, so a key mapped to null in a higher layer
        // stops the search and returns null.
        if (requestOverrides.containsKey(key)) return requestOverrides[key]
        if (d.containsKey(key)) return d[key]
        if (overrides.containsKey(key)) return overrides[key]
        return defaults[key]
    }

    override fun lookupOrDefault(key: ResultKey, defaultValue: Any?): Any? {
        // An absent key and a key stored as null both fall back. For example, a request override
        // of null still gives defaultValue.
        return lookup(key) ?: defaultValue
    }
}
