package trackcache

import android.content.Context
import android.support.v4.media.session.q
import java.io.File
import trackkit.TrackPanelKit

/** Where the track panel keeps its files: under the configured app's files; empty before the panel is configured. */
object TrackPanelPaths {
    val workspaceDir: String
        get() {
            val context = (TrackPanelKit.instance.config as? q)?.b as? Context ?: return ""
            return File(context.filesDir, "track_panel").path
        }
}
