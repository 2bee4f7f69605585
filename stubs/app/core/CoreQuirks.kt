// Stand-in for CameraX core's device checks for still capture beside video (CameraX is not served). Their device
// lists are CameraX's own data, not had here, so no device is affected.
package app.core

object CoreQuirks {
    @JvmStatic
    fun isAffectedDevice(): Boolean = false

    @JvmStatic
    fun isAffectedVariant(): Boolean = false

    @JvmStatic
    fun isAffectedModel(): Boolean = false

    @JvmStatic
    fun isAffectedBuild(): Boolean = false
}
