package app.dispatch

/**
 * Whether a device media cleanup was left unconfirmed in this process. While quarantined, the glasses
 * channel starts no new device work and asks for an app restart.
 */
object CleanupState {
    @Volatile
    @JvmField
    var quarantined = false

    @JvmStatic
    fun isQuarantined(): Boolean = quarantined
}
