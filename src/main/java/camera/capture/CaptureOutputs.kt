package camera.capture

import android.content.Context

/** A camera output's timestamp, in the camera's time base. */
@JvmInline
value class CameraTimestamp(val value: Long)

/** Receives a capture output once it is available. */
fun interface OutputListener {
    fun onOutputAvailable(output: Any?)
}

/** A component bound to the application: its context and the application class. */
open class ComponentBinding(val context: Context, val applicationClass: Class<*>)
