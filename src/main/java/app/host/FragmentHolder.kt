package app.host

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.meeting.MediaButtonHandler
import app.meeting.TaskDispatcher
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler

/**
 * ridelink/media_button: while Dart listens, a media session takes the headset's play/pause and hook buttons, and each
 * press sends true (MediaButtonHandler posts it through handler). entries holds the live session by name.
 */
class FragmentHolder(val activity: Activity) : StreamHandler {
    @JvmField val handler: Any = Handler(Looper.getMainLooper())
    var eventSink: EventSink? = null
    var entries: LinkedHashMap<String, MediaSessionCompat>? = null

    override fun onListen(arguments: Any?, events: EventSink) {
        eventSink = events
        if (entries != null) return
        val session = MediaSessionCompat(activity, "ridelink_media_button")
        session.setCallback(MediaButtonHandler(this))
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1f)
                .build()
        )
        session.isActive = true
        entries = linkedMapOf("media_button" to session)
    }

    override fun onCancel() {
        eventSink = null
        TaskDispatcher(this, 8).run()
        entries = null
    }
}
