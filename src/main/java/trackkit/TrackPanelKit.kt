package trackkit

/** The track panel's set-up, made once per process: its configuration (the app context and the panel's theme). */
class TrackPanelKit {
    var initialized = false
    var config: Any? = null

    companion object {
        @JvmStatic
        val instance = TrackPanelKit()
    }
}
