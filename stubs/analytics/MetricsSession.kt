// Stand-ins for media3's media metrics pieces (under the code's own names): the analytics listener that owns a platform
// metrics playback session (with the last load error type, pending player error and frame counts it took), and the
// player id's holder of the log session id that the player's codecs are tagged
// with. The platform's own MediaMetricsManager and LogSessionId are used.
package analytics

import android.content.Context
import android.media.metrics.LogSessionId
import player.AnalyticsListener

class PlaybackSession(
    @JvmField val context: Context,
    @JvmField val safeSession: android.media.metrics.PlaybackSession,
) : AnalyticsListener {
    @JvmField var latestCode = 0
    @JvmField var pendingInfo: app.playback.PlaybackInfo? = null
    @JvmField var accumulatedFrames = 0
    @JvmField var accumulatedBuffers = 0
}

/** The log session id in use; none until a metrics session is registered. */
class LogSessionHolder {
    @JvmField var logSessionId: LogSessionId? = null
}

class SessionHolder {
    @JvmField val delegate = LogSessionHolder()
}

object MetricsLogId {
    /** Whether no log session id is in use yet. */
    @JvmStatic
    fun getKey(id: LogSessionId?): Boolean = id == null || id == LogSessionId.LOG_SESSION_ID_NONE
}
