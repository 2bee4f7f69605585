/*
 * Adapts a PlayerImpl engine to the IVideoPlayer interface, reaching into the engine's internal
 * fields and handler messages as well as calling its methods. A data source is loaded by building
 * a single MediaItem, replacing the engine's playlist snapshots and shuffle order, and posting a
 * playlist update to the internal player. Play and seek then prepare on demand through doPrepare,
 * guarded by isPrepared. Engine callbacks come back through one registered PlayerListener, which
 * forwards state, error, first-frame and size events to the single VideoPlayerListener. Stop and
 * playback errors clear isPrepared so the next play or seek prepares again, while release tears
 * down receivers, audio focus, the internal thread and the owned surface, with a PlayedDuration
 * kept in step throughout.
 */
package com.talnenor.ui.template.play

import android.content.Context
import android.media.Spatializer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.Surface
import androidx.media3.common.AudioAttributes
import collect.ArrayImmutableList
import com.ss.android.ugc.cut_log.LogUtil
import errors.IllegalSeekPositionException
import androidx.media3.common.Metadata
import androidx.media3.common.MediaItem.ClippingConfiguration
import player.ClippingProperties
import androidx.media3.common.DeviceInfo
import player.InternalPlayerLambda
import androidx.media3.common.MediaItem.LiveConfiguration
import player.LocalConfiguration
import player.MediaItem
import androidx.media3.common.MediaMetadata
import player.MediaSourceHolder
import player.MediaSourceListUpdateMessage
import player.MediaSourceHolderSnapshot
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import player.PlayerBuilder
import player.PlayerEngine
import player.PlayerImpl
import player.PlayerLibraryInfo
import player.PlayerListener
import player.PlaylistTimeline
import androidx.media3.common.Player.PositionInfo
import androidx.media3.common.MediaItem.RequestMetadata
import player.Timeline
import androidx.media3.common.Tracks
import mediautil.MediaUtils
import common.HandlerWrapper
import source.BaseMediaSource
import source.ShuffleOrder
import tasks.CollectorTask
import androidx.media3.common.text.CueGroup
import androidx.media3.common.TrackSelectionParameters
import unnamed.PlayerEventLambdas
import upstream.BandwidthListenerEntry
import video.VideoSize
import java.util.Collections
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

class ExoVideoPlayer(context: Context) : IVideoPlayer {
    /**
     * Public and writable, but inside the class it is written only by doPrepare, doStop and the
     * error callback.
     */
    override var isPrepared: Boolean = false

    /**
     * checkState throws if buildCalled is already set, then the builder is marked used before
     * PlayerImpl is constructed; every later use casts the result back to PlayerImpl to reach its
     * internals.
     */
    private val mediaPlayer: PlayerEngine = PlayerBuilder(context).run {
        MediaUtils.checkState(!buildCalled)
        buildCalled = true
        PlayerImpl(this)
    }
    private val playedDurationInternal = PlayedDuration()

    private var listenerVideo: VideoPlayerListener? = null
    /**
     * Read by both play overloads; when it is false they log and return without starting.
     */
    private var isDataSourceValid = true

    init {
        (mediaPlayer as PlayerImpl).listeners.add(object : PlayerListener {
            override fun onIsLoadingChanged(isLoading: Boolean) {

            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // State 3 is forwarded as onPrepared and state 4 as onCompletion; every other
                // state is ignored.
                when (playbackState) {
                    3 -> {
                        listenerVideo?.onPrepared(this@ExoVideoPlayer)
                    }

                    4 -> {
                        listenerVideo?.onCompletion()
                    }
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onCues(cues: List<*>) {
            }

            fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
            }

            override fun onPlayerError(error: PlaybackException) {
                // Clearing the flag makes the next play or seek run doPrepare again before
                // touching the engine.
                this@ExoVideoPlayer.isPrepared = false
                listenerVideo?.onError()
            }

            override fun onRenderedFirstFrame() {
                listenerVideo?.onRenderStart()
            }

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // Sizes come from the engine's callback, whereas videoWidth and videoHeight read
                // the engine's current video format.
                listenerVideo?.onVideoSizeChanged(
                    this@ExoVideoPlayer,
                    videoSize.width,
                    videoSize.height
                )
            }

            fun onVolumeChanged(volume: Float) {
            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            }

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            }

            override fun onEvents(player: Player, events: Player.Events) {
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
            }

            fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            }

            fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            }

            override fun onTracksChanged(tracks: Tracks) {
            }

            fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            }

            fun onAudioSessionIdChanged(audioSessionId: Int) {
            }

            override fun onCues(cueGroup: CueGroup) {
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
            }

            @Deprecated("Deprecated in Java")
            override fun onLoadingChanged(isLoading: Boolean) {
            }

            fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            }

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            }

            override fun onMetadata(metadata: Metadata) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            }

            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            }

            fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
            }

            @Deprecated("Deprecated in Java")
            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onPositionDiscontinuity(
                oldPosition: PositionInfo,
                newPosition: PositionInfo,
                reason: Int
            ) {
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            @Deprecated("Deprecated in Java")
            override fun onSeekProcessed() {
            }

            fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

        })
    }

    override fun setSurface(surface: Surface) {
        // Any exception from the engine calls is logged and swallowed, so callers never see a
        // failure from this method.
        try {
            // An invalid surface is logged and skipped without calling the engine, so the engine's
            // video output is left unchanged.
            if (!surface.isValid) {
                LogUtil.e(TAG, "surface invalid, maybe has been release")
                return
            }
            val mediaPlayer = this.mediaPlayer as PlayerImpl
            mediaPlayer.verifyApplicationThread()
            mediaPlayer.setVideoOutputInternal(surface)
            mediaPlayer.maybeNotifySurfaceSizeChanged(-1, -1)
        } catch (e: Exception) {

            LogUtil.e(TAG, "setSurface error, $e")
        }
    }

    override fun getDuration(): Int {
        return try {
            val duration = (mediaPlayer as PlayerImpl).getDuration()
            // That sentinel is reported as 0; any other Long is narrowed with toInt, which keeps
            // only the low 32 bits, so values beyond Int range wrap. Exceptions also yield 0.
            if (duration == -9223372036854775807L) 0 else duration.toInt()
        } catch (e: Exception) {
            0
        }
    }

    override fun getCurrentPosition(): Int {
        // Narrowed to Int the same way as getDuration; any exception yields 0.
        return try {
            (mediaPlayer as PlayerImpl).getCurrentPosition().toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and events raised before
     * any call are dropped by the safe calls.
     */
    override fun setVideoListener(listener: VideoPlayerListener) {
        this.listenerVideo = listener
    }

    /**
     * set data source
     * @param path String，video local path or url
     */
    override fun setDataSource(path: String) {
        doSetDataSource(path)
    }

    override fun seekTo(time: Int) {
        doSeekTo(time)
    }

    override fun setLooping(value: Boolean) {
        doSetLooping(value)
    }

    override fun play() {
        if (!isDataSourceValid) {
            LogUtil.e(
                TAG,
                "dataSource not valid, can not play"
            )
            return
        }
        doStart()
    }

    override fun play(start: Int) {
        if (!isDataSourceValid) {
            LogUtil.e(
                TAG,
                "dataSource not valid, can not play"
            )
            return
        }
        doStart(start)
    }

    override fun pause() {
        doPause()
    }

    override fun stop() {
        doStop()
    }

    /**
     * get media player is playing
     * @return true player is playing, false not playing
     */
    override val isPlaying: Boolean
        get() {
            try {
                val mediaPlayer = this.mediaPlayer as PlayerImpl
                // Requires state 3, playWhenReady set and suppression reason 0; for example state
                // 3 with playWhenReady but a nonzero suppression reason gives false. Exceptions
                // fall through to false.
                if (mediaPlayer.getPlaybackState() == 3 && mediaPlayer.getPlayWhenReady()) {
                    mediaPlayer.verifyApplicationThread()
                    if (mediaPlayer.playbackInfo.playbackSuppressionReason == 0)
                        return true
                }
            } catch (e: Exception) {

            }
            return false
        }
    override val isLooping: Boolean
        get() {
            try {
                val mediaPlayer = this.mediaPlayer as PlayerImpl
                mediaPlayer.verifyApplicationThread()
                // Repeat mode 1 is what doSetLooping writes for true, so only that mode counts as
                // looping; any other mode or an exception gives false.
                if (mediaPlayer.repeatMode == 1)
                    return true
            } catch (e: Exception) {

            }
            return false
        }

    override fun release() {
        doRelease()
    }

    override fun getPlayedDuration(): Int {
        // The count is started by play, stopped by pause and stop, reset by setDataSource and
        // cleared by release.
        return playedDurationInternal.getPlayedDuration()
    }

    private fun log(msg: String) {
        LogUtil.d("Player", msg)
    }

    override val videoWidth: Int
        get() {
            return try {
                val mediaPlayer = this.mediaPlayer as PlayerImpl
                mediaPlayer.verifyApplicationThread()
                // With no known video format the !! throws, and the catch turns that into 0, as it
                // does for any other failure.
                mediaPlayer.videoFormat!!.width
            } catch (e: Exception) {
                0
            }
        }

    override val videoHeight: Int
        get() {
            return try {
                val mediaPlayer = this.mediaPlayer as PlayerImpl
                mediaPlayer.verifyApplicationThread()
                mediaPlayer.videoFormat!!.height
            } catch (e: Exception) {
                0
            }
        }

    /**
     * Requests audio focus, updates playWhenReady and, only from playback state 1, starts
     * preparation by posting message 0 to the internal player while masking the public state.
     */
    private fun doPrepare() {
        val mediaPlayer = this.mediaPlayer as PlayerImpl
        mediaPlayer.verifyApplicationThread()
        val playWhenReady = mediaPlayer.getPlayWhenReady()
        // The reason passed on is 2 only when playWhenReady is true and the focus command is not
        // 1; e.g. playWhenReady=true with command 0 gives 2, while playWhenReady=false gives 1
        // whatever the command.
        val audioFocusPlayerCommand =
            mediaPlayer.audioFocusManager.updateAudioFocus(2, playWhenReady)
        mediaPlayer.updatePlayWhenReady(
            audioFocusPlayerCommand,
            if (playWhenReady && audioFocusPlayerCommand != 1) 2 else 1,
            playWhenReady
        )
        val currentPlaybackInfo = mediaPlayer.playbackInfo
        // Only state 1 sends a prepare message; in any other state only the play-when-ready update
        // above takes effect.
        if (currentPlaybackInfo.playbackState == 1) {
            val withoutError = currentPlaybackInfo.copyWithPlaybackError(null)
            // Any previous error is cleared, and the masked state becomes 4 for an empty timeline
            // and 2 otherwise.
            val playbackInfo =
                withoutError.copyWithPlaybackState(if (withoutError.timeline.isEmpty()) 4 else 2)
            // Counted once for the message posted below, as doSetDataSource does for its playlist
            // update.
            mediaPlayer.pendingOperationAcks++
            val internalHandler = mediaPlayer.internalPlayer.handler
            val prepareMessage = HandlerWrapper.obtainSystemMessage()
            prepareMessage.message = internalHandler.handler.obtainMessage(0)
            prepareMessage.sendToTarget()
            mediaPlayer.updatePlaybackInfo(
                playbackInfo,
                1,
                1,
                false,
                false,
                5,
                -9223372036854775807L,
                -1
            )
        }
        // Set even when no prepare message was sent. doStart and doSeekTo then skip preparing
        // until doStop or a playback error clears it.
        isPrepared = true
        log("prepare")
    }

    private fun doSetDataSource(path: String) {
        // Played time restarts for every new source.
        playedDurationInternal.reset()
        val clippingBuilder = ClippingConfiguration.Builder()
        val streamKeys = Collections.EMPTY_LIST
        val subtitleConfigurations = ArrayImmutableList.EMPTY
        val requestMetadata = RequestMetadata.EMPTY
        // Local paths and URLs both go through Uri.parse; LocalConfiguration is built only for a
        // non-null result.
        val uri: Uri? = Uri.parse(path)
        val localConfiguration = if (uri != null) {
            LocalConfiguration(uri, null, null, streamKeys, null, subtitleConfigurations, null)
        } else {
            null
        }
        val clippingProperties = ClippingProperties(clippingBuilder)
        // The three Long fields take the same sentinel that getDuration maps to 0, and both Float
        // fields take -Float.MAX_VALUE.
        val liveConfiguration = LiveConfiguration(
            -9223372036854775807L,
            -9223372036854775807L,
            -9223372036854775807L,
            -3.4028235E38f,
            -3.4028235E38f
        )
        // The item has an empty id and empty metadata, so only the URI and the unconfigured
        // clipping builder describe the media.
        val mediaSource = MediaItem(
            "",
            clippingProperties,
            localConfiguration,
            liveConfiguration,
            MediaMetadata.EMPTY,
            requestMetadata
        )
        LogUtil.d(TAG, Thread.currentThread().name)

        val mediaPlayer = this.mediaPlayer as PlayerImpl
        // The playlist is replaced rather than appended to: all current snapshots are removed
        // before the new one is inserted.
        val snapshots = mediaPlayer.mediaSourceHolderSnapshots
        val mediaItems = Collections.singletonList(mediaSource)
        mediaPlayer.verifyApplicationThread()
        val mediaSources = ArrayList<Any?>()
        // Exactly one media source is created, from the single item built above.
        for (i in mediaItems.indices) {
            mediaSources.add(mediaPlayer.mediaSourceFactory.createMediaSource(mediaItems[i]))
        }
        mediaPlayer.verifyApplicationThread()
        mediaPlayer.getCurrentWindowIndexInternal()
        mediaPlayer.getCurrentPosition()
        // Counted once for the playlist update posted to the internal player below.
        mediaPlayer.pendingOperationAcks++
        if (!snapshots.isEmpty()) {
            val size = snapshots.size
            // Removed from the end so that the remaining indices stay valid during deletion.
            for (i in size - 1 downTo 0) {
                mediaPlayer.mediaSourceHolderSnapshots.removeAt(i)
            }
            // Drop the removed entries from the shuffle order and shift the remaining indices
            val oldShuffleOrder = mediaPlayer.shuffleOrder
            val shuffled = oldShuffleOrder.shuffled
            val newShuffled = IntArray(shuffled.size - size)
            var removedCount = 0
            for (i in shuffled.indices) {
                var index = shuffled[i]
                // Indices below size belong to removed items and are dropped, and the rest shift
                // down by size. E.g. size 2 and shuffled [2,0,3,1] give [0,1]: 2 becomes 0 in slot
                // 0, 0 is dropped, 3 becomes 1 in slot 1, and 1 is dropped.
                if (index >= 0 && index < size) {
                    removedCount++
                } else {
                    val target = i - removedCount
                    if (index >= 0) {
                        index -= size
                    }
                    newShuffled[target] = index
                }
            }
            // The new Random is seeded from the old generator, so the new order's randomness still
            // follows from the old generator's state.
            val seed = oldShuffleOrder.random.nextLong()
            mediaPlayer.shuffleOrder = ShuffleOrder(newShuffled, Random(seed))
        }
        val holders = ArrayList<MediaSourceHolder>()
        for (i in mediaSources.indices) {
            val source = mediaSources[i] as BaseMediaSource
            // Each holder's uid is paired with its source's current timeline in a snapshot stored
            // at the same index as the holder.
            val holder = MediaSourceHolder(source, mediaPlayer.useLazyPreparation)
            holders.add(holder)
            val holderTimeline = holder.mediaSource.currentTimeline
            val uid = holder.uid
            snapshots.add(i, MediaSourceHolderSnapshot(uid, holderTimeline))
        }
        // The new holders are inserted into the shuffle order first, so the timeline is built from
        // matching snapshots and order.
        mediaPlayer.shuffleOrder = mediaPlayer.shuffleOrder.cloneAndInsert(holders.size)
        val timeline = PlaylistTimeline(snapshots, mediaPlayer.shuffleOrder)
        val timelineEmpty = timeline.isEmpty()
        val windowCount = timeline.windowCount
        if (!timelineEmpty && -1 >= windowCount) {
            throw IllegalSeekPositionException()
        }
        // Playback info is masked to the timeline's first window at the sentinel start position.
        val firstWindowIndex = timeline.getFirstWindowIndex(false)
        val maskedPlaybackInfo = mediaPlayer.maskTimelineAndPosition(
            mediaPlayer.playbackInfo,
            timeline,
            mediaPlayer.getPeriodPositionOrMaskWindowPosition(timeline, firstWindowIndex, -9223372036854775807L)
        )
        var maskingPlaybackState = maskedPlaybackInfo.playbackState
        // State 1 stays 1; otherwise, with a valid first window, it becomes 2 when that window
        // lies in a non-empty timeline, else 4. E.g. for one item, windowCount 1 and
        // firstWindowIndex 0, state 3 becomes 2.
        if (firstWindowIndex != -1 && maskingPlaybackState != 1) {
            maskingPlaybackState = if (!timeline.isEmpty() && firstWindowIndex < windowCount) 2 else 4
        }
        val newPlaybackInfo = maskedPlaybackInfo.copyWithPlaybackState(maskingPlaybackState)
        val internalPlayer = mediaPlayer.internalPlayer
        val startPositionUs = MediaUtils.msToUs(-9223372036854775807L)
        val shuffleOrder = mediaPlayer.shuffleOrder
        // Message 17 carries the new holders, the shuffle order and the start window and position
        // to the internal player's handler, and the engine's own state is then updated to match.
        internalPlayer.handler.obtainMessage(
            17,
            MediaSourceListUpdateMessage(holders, shuffleOrder, firstWindowIndex, startPositionUs)
        ).sendToTarget()
        // The fifth argument is true only when the period uid changed and the previous timeline
        // was not empty, so it is false when the old timeline is empty.
        mediaPlayer.updatePlaybackInfo(
            newPlaybackInfo,
            0,
            1,
            false,
            mediaPlayer.playbackInfo.periodId.periodUid != newPlaybackInfo.periodId.periodUid &&
                !mediaPlayer.playbackInfo.timeline.isEmpty(),
            4,
            mediaPlayer.getCurrentPositionUsInternal(newPlaybackInfo),
            -1
        )
        log("setDataSource $path")
    }

    private fun doStart() {
        if (!isPrepared) {
            doPrepare()
        }
        // Played-time counting begins when play is requested, not when playback actually reaches
        // the ready state.
        playedDurationInternal.start()
        (mediaPlayer as PlayerImpl).setPlayWhenReady(true)
        listenerVideo?.onStart()
        log("play")
    }

    /**
     * Same as doStart, but seeks to start after any preparation and before playWhenReady is set.
     */
    private fun doStart(start: Int) {
        if (!isPrepared) {
            doPrepare()
        }
        (mediaPlayer as PlayerImpl).seekTo(start.toLong())
        playedDurationInternal.start()
        (mediaPlayer as PlayerImpl).setPlayWhenReady(true)
        listenerVideo?.onStart()
        log("play")
    }

    private fun doPause() {
        // Only playWhenReady is cleared and isPrepared is kept, so a later play resumes without
        // preparing again.
        playedDurationInternal.stop()
        (mediaPlayer as PlayerImpl).setPlayWhenReady(false)
        listenerVideo?.onStop()
        log("pause")
    }

    /**
     * Stops timing, updates audio focus with command 1 and stops the engine, then notifies onStop
     * just as pause does.
     */
    private fun doStop() {
        playedDurationInternal.stop()
        val mediaPlayer = this.mediaPlayer as PlayerImpl
        mediaPlayer.verifyApplicationThread()
        mediaPlayer.verifyApplicationThread()
        mediaPlayer.audioFocusManager.updateAudioFocus(
            1,
            mediaPlayer.getPlayWhenReady()
        )
        mediaPlayer.stopInternal(null)
        isPrepared = false
        listenerVideo?.onStop()
        log("stop")
    }

    private fun doRelease() {
        // Runs doStop first, so timing, focus and the engine are stopped and isPrepared is false
        // before teardown begins.
        doStop()
        playedDurationInternal.clear()
        val mediaPlayer = this.mediaPlayer as PlayerImpl
        // The release log line holds the engine's identity hash, the device debug info and the
        // registered module list, which is read under the PlayerLibraryInfo class lock.
        val builder = StringBuilder("Release ")
            .append(Integer.toHexString(System.identityHashCode(mediaPlayer))).append(" [ExoPlayerLib/2.18.1] [")
            .append(MediaUtils.DEVICE_DEBUG_INFO).append("] [")
        val registeredModules = synchronized(PlayerLibraryInfo::class.java) {
            PlayerLibraryInfo.registeredModulesString
        }
        MediaUtils.logInfo("ExoPlayerImpl", builder.append(registeredModules).append("]").toString())
        mediaPlayer.verifyApplicationThread()
        // The audio track is released only on SDK levels below 21, and its reference is then
        // cleared.
        if (MediaUtils.SDK_INT < 21) {
            val track = mediaPlayer.keepSessionIdAudioTrack
            if (track != null) {
                track.release()
                mediaPlayer.keepSessionIdAudioTrack = null
            }
        }
        mediaPlayer.becomingNoisyManager.disable()
        val streamVolumeManager = mediaPlayer.streamVolumeManager
        val receiver = streamVolumeManager.receiver
        // A failed unregister is logged as a warning, and the receiver reference is cleared either
        // way.
        if (receiver != null) {
            try {
                streamVolumeManager.context.unregisterReceiver(receiver)
            } catch (e: RuntimeException) {
                MediaUtils.logWarning("StreamVolumeManager", "Error unregistering stream volume receiver", e)
            }
            streamVolumeManager.receiver = null
        }
        val audioFocusManager = mediaPlayer.audioFocusManager
        audioFocusManager.playerControl = null
        audioFocusManager.abandonAudioFocus()
        val internalPlayer = mediaPlayer.internalPlayer
        // Under the internal player's lock: if it is not released and its thread is alive, message
        // 7 is sent and the call waits up to releaseTimeoutMs on the InternalPlayerLambda
        // condition, then reads released; otherwise release counts as done.
        val released = synchronized(internalPlayer) {
            if (!internalPlayer.released && internalPlayer.playbackThread.isAlive) {
                internalPlayer.handler.sendEmptyMessage(7)
                internalPlayer.waitUninterruptibly(
                    InternalPlayerLambda(internalPlayer, 0),
                    internalPlayer.releaseTimeoutMs
                )
                internalPlayer.released
            } else {
                true
            }
        }
        // A release that did not complete in time is reported to listeners as event 10 before the
        // listener set is released.
        if (!released) {
            mediaPlayer.listeners.sendEvent(10, PlayerEventLambdas(18))
        }
        mediaPlayer.listeners.release()
        // Pending callbacks and messages on the playback-info update handler are discarded.
        mediaPlayer.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null)
        val bandwidthMeter = mediaPlayer.bandwidthMeter
        val analyticsCollector = mediaPlayer.analyticsCollector
        @Suppress("UNCHECKED_CAST")
        val bandwidthListeners =
            bandwidthMeter.eventDispatcher.listeners as CopyOnWriteArrayList<BandwidthListenerEntry>
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing entries inside the loop
        // is allowed; each entry whose listener is the analytics collector is marked released and
        // removed.
        for (entry in bandwidthListeners) {
            if (entry.listener === analyticsCollector) {
                entry.released = true
                bandwidthListeners.remove(entry)
            }
        }
        // Playback info is forced to state 1, the loading period is set to the current period, the
        // buffered position is set to the current position and the total buffered duration to 0.
        val idleInfo = mediaPlayer.playbackInfo.copyWithPlaybackState(1)
        mediaPlayer.playbackInfo = idleInfo
        val resetInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId)
        mediaPlayer.playbackInfo = resetInfo
        resetInfo.bufferedPositionUs = resetInfo.positionUs
        mediaPlayer.playbackInfo.totalBufferedDurationUs = 0L
        val collector = mediaPlayer.analyticsCollector
        val collectorHandler = collector.handler
        MediaUtils.checkNotNull(collectorHandler)
        // After checkNotNull on the collector's handler, a CollectorTask with code 10 is posted to
        // it.
        collectorHandler.handler.post(CollectorTask(collector, 10))
        val trackSelector = mediaPlayer.trackSelector
        synchronized(trackSelector.lock) {
            // On SDK 32 and above the spatializer state listener is detached and its handler
            // cleared, but only when both listener and handler are set.
            if (MediaUtils.SDK_INT >= 32) {
                val spatializerHelper = trackSelector.spatializerHelper
                if (spatializerHelper != null) {
                    val stateListener = spatializerHelper.listener as Spatializer.OnSpatializerStateChangedListener?
                    if (stateListener != null && spatializerHelper.handler as Handler? != null) {
                        (spatializerHelper.spatializer as Spatializer).removeOnSpatializerStateChangedListener(stateListener)
                        (spatializerHelper.handler as Handler).removeCallbacksAndMessages(null)
                        spatializerHelper.handler = null
                        spatializerHelper.listener = null
                    }
                }
            }
        }
        trackSelector.invalidationListener = null
        trackSelector.bandwidthMeter = null
        val surface = mediaPlayer.ownedSurface
        if (surface != null) {
            surface.release()
            mediaPlayer.ownedSurface = null
        }
        log("release")
    }

    private fun doSetLooping(looping: Boolean) {
        // true maps to repeat mode 1 and false to 0, matching the check in isLooping.
        if (looping) {
            (mediaPlayer as PlayerImpl).setRepeatMode(1)
            return
        }
        (mediaPlayer as PlayerImpl).setRepeatMode(0)
    }

    private fun doSeekTo(msec: Int) {
        // Seeking first prepares the engine if it is not prepared yet.
        if (!isPrepared) {
            doPrepare()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (mediaPlayer as PlayerImpl).seekTo(msec.toLong())
        } else {
            (mediaPlayer as PlayerImpl).seekTo(msec.toLong())
        }
        log("seek to $msec")
    }

    companion object {
        const val TAG = "ExoVideoPlayer"
    }
}
