// Stand-ins for media3's ExoPlayer pieces (its internals are not public) that the template player
// (com.talnenor.ui.template.play.ExoVideoPlayer) builds and releases: the builder, the playlist's media items,
// sources and holders, the audio focus, becoming-noisy and stream volume managers, and the track selector. Nothing
// is decoded or shown; the managers hold no audio focus and request none.
package player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import androidx.media3.common.MediaItem.ClippingConfiguration
import androidx.media3.common.MediaItem.LiveConfiguration
import androidx.media3.common.MediaItem.RequestMetadata
import androidx.media3.common.MediaMetadata
import source.BaseMediaSource
import source.ShuffleOrder
import upstream.BandwidthMeter

/** The player as the application holds it. */
interface PlayerEngine

/** What a player is built from: its context and the looper of the thread that builds it. */
class PlayerBuilder(@JvmField val context: Context) {
    @JvmField var buildCalled = false
    @JvmField val looper: Looper = Looper.myLooper() ?: Looper.getMainLooper()
}

/** A playlist entry: its id, clipping, where its media is, its live settings and metadata. */
class MediaItem(
    @JvmField val mediaId: String,
    @JvmField val clippingConfiguration: ClippingProperties,
    @JvmField val localConfiguration: LocalConfiguration?,
    @JvmField val liveConfiguration: LiveConfiguration,
    @JvmField val mediaMetadata: MediaMetadata,
    @JvmField val requestMetadata: RequestMetadata,
)

/** The clipping a media item was built with. */
class ClippingProperties(builder: ClippingConfiguration.Builder) {
    @JvmField val configuration: ClippingConfiguration = builder.build()
}

/** Where a media item's media is, and how to load it. */
class LocalConfiguration(
    @JvmField val uri: Uri,
    @JvmField val mimeType: String?,
    @JvmField val drmConfiguration: Any?,
    @JvmField val streamKeys: List<*>,
    @JvmField val customCacheKey: String?,
    @JvmField val subtitleConfigurations: Any?,
    @JvmField val tag: Any?,
)

/** Makes the source that plays a media item. */
class MediaSourceFactory(private val context: Context) {
    fun createMediaSource(mediaItem: MediaItem): BaseMediaSource =
        BaseMediaSource(context, checkNotNull(mediaItem.localConfiguration).uri)
}

/** A playlist entry's source, under the uid its periods take in the playlist. */
class MediaSourceHolder(@JvmField val mediaSource: BaseMediaSource, @JvmField val useLazyPreparation: Boolean) {
    @JvmField val uid: Any = mediaSource.uid
}

/** The playback thread's new playlist, with where to start in it. */
class MediaSourceListUpdateMessage(
    @JvmField val holders: List<MediaSourceHolder>,
    @JvmField val shuffleOrder: ShuffleOrder,
    @JvmField val windowIndex: Int,
    @JvmField val positionUs: Long,
)

/** Audio focus: none is handled, so a player plays whenever it is asked to. */
class AudioFocusManager {
    @JvmField var playerControl: Any? = null

    /** 1 (play when ready) or -1 (do not play). */
    fun updateAudioFocus(playbackState: Int, playWhenReady: Boolean): Int = if (playWhenReady) 1 else -1

    fun abandonAudioFocus() {}
}

/** Pausing when the audio output becomes noisy (headphones unplugged); off unless enabled. */
class BecomingNoisyManager(private val context: Context) {
    private var receiver: BroadcastReceiver? = null

    fun enable(onNoisy: () -> Unit) {
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onNoisy()
        }.also { context.registerReceiver(it, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) }
    }

    fun disable() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }
}

/** Follows the music stream's volume and tells [onVolumeChanged] of each change. */
class StreamVolumeManager(@JvmField val context: Context, onVolumeChanged: (Int, Boolean) -> Unit) {
    @JvmField var receiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val audioManager = context.getSystemService(AudioManager::class.java) ?: return
            onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.isStreamMute(AudioManager.STREAM_MUSIC))
        }
    }

    init {
        context.registerReceiver(receiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
    }
}

/** The track selector: its lock and what it is bound to. No spatializer is followed. */
class TrackSelector(@JvmField var bandwidthMeter: BandwidthMeter?) {
    @JvmField val lock = Any()
    @JvmField var spatializerHelper: SpatializerHelper? = null
    @JvmField var invalidationListener: Any? = null
}

/** The spatializer a track selector follows, with its state listener and handler. */
class SpatializerHelper {
    @JvmField var spatializer: Any? = null
    @JvmField var listener: Any? = null
    @JvmField var handler: Any? = null
}

/** The media library modules registered so far, as media3 lists them. */
object PlayerLibraryInfo {
    val registeredModulesString: String get() = androidx.media3.common.MediaLibraryInfo.registeredModules()
}
