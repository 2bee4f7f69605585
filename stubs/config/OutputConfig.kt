// Stand-ins for CameraX's use case configuration (CameraX is not served) as the R8-merged app.dispatch.Verifier
// reads it: a finished config's values by key, and a camera a use case is bound to.
package config

import usecase.CameraKey

/** A use case's finished configuration: its values by key. */
class OutputConfig(values: Map<Any, Any?>) {
    private val values = LinkedHashMap(values)

    fun retrieve(key: Any, valueIfMissing: Any?): Any? = if (values.containsKey(key)) values[key] else valueIfMissing

    /** The target rotation (a Surface.ROTATION_ value), or [valueIfMissing] when none is set. */
    fun targetRotation(valueIfMissing: Int): Int = retrieve(ROTATION, valueIfMissing) as Int

    companion object {
        @JvmField val ROTATION = Any()
        @JvmField val SECONDARY_ROTATION = Any()
        @JvmField val RESOLUTION = Any()
        /** The use case's capture type (a cameraconfig.CaptureType). */
        @JvmField val CAPTURE_TYPE = Any()
    }
}

/** A camera a use case can be bound to: its key and its own configuration. */
class CameraEntry(@JvmField val id: CameraKey, private val config: OutputConfig) {
    fun info(): OutputConfig = config
}
