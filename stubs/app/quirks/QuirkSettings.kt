// Stand-in for CameraX's quirk settings (CameraX is not served): whether a quirk that a device has is applied,
// published through one observable state (the settings, or an ErrorWrapper when loading them failed).
package app.quirks

import java.util.concurrent.atomic.AtomicReference

class QuirkSettings(private val enabledWhenDeviceHasQuirk: Boolean = true) {
    fun isEnabled(quirk: Class<*>, deviceHasQuirk: Boolean): Boolean = enabledWhenDeviceHasQuirk && deviceHasQuirk
}

class ErrorWrapper(@JvmField val error: Throwable)

class QuirkSettingsState(@JvmField val state: Any)

class QuirkSettingsHolder {
    @JvmField
    val observable = QuirkSettingsState(AtomicReference<Any>(QuirkSettings()))

    companion object {
        @JvmField
        val instance = QuirkSettingsHolder()
    }
}
