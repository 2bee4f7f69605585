// Stand-ins for CameraX's camera log and its device checks (CameraX is not served). The checks' device lists are
// CameraX's own data, not had here, so no device is affected.
package app.platform

import android.util.Log

object CameraLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message)
    }

    @JvmStatic
    fun isErrorEnabled(): Boolean = Log.isLoggable("CXCP", Log.ERROR)

    @JvmStatic
    fun isDebugEnabled(tag: String): Boolean = Log.isLoggable(tag, Log.DEBUG)
}

/** Devices whose still capture fails while a video snapshot is bound. */
object SnapshotDeviceCheck {
    @JvmStatic
    fun isAffectedDevice(): Boolean = false
}

/** Devices whose image analysis stream breaks beside a record-template session. */
object TemplateRecordDeviceCheck {
    @JvmStatic
    fun isAffectedDevice(): Boolean = false
}
