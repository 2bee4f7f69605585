/*
 * Runs one of many small deferred actions chosen by `kind`, each using the two captured values
 * `first` and `second`. Most kinds forward the pair to a single call. The larger ones end a
 * timed-out Wi-Fi reconcile and complete a deferred with a function's result. Others apply a
 * batched playback-info update to `PlayerImpl`, report video size and format changes, and swap the
 * spherical view's surface. The last case applies a state transform and posts the result to the
 * holder's handler thread. Each case casts the captured values to the types it needs, so the
 * constructor's arguments must match the chosen kind.
 */
package app.dispatch

import androidx.activity.OnBackPressedDispatcher
import activity.LifecycleCallback
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.Uri
import android.view.Surface
import android.view.View
import audio.AudioManagerHolder
import com.bytedance.creativex.mediaimport.preview.internal.main.VideoPlayer
import com.bytedance.creativex.mediaimport.view.internal.main.MediaSelectDragCloseView
import com.bytedance.creativex.mediaimport.view.internal.main.MediaViewTransition
import com.bytedance.creativex.mediaimport.widget.HorizontalTransition
import com.talnenor.ui.cut.export.TalneNorExportActivity
import com.pridalia.ble.base.communication.LargeDataHandler
import com.pridalia.ble.base.communication.bigData.resp.BatteryResponse
import com.ss.android.ttvecamera.TECameraServer
import com.ss.android.ugc.aweme.transition.ITransition
import com.ss.android.ugc.aweme.views.runIfCreated
import com.ss.android.ugc.tools.accessibility.`A11yUtils$needSelected$1`
import com.ss.android.ugc.tools.view.base.VerticalViewTransition
import com.volcengine.effectone.editorui.sticker.StickerMaterial
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.editorui.sticker.album.CropImageActivityNew
import com.volcengine.effectone.event.NextLiveData
import com.volcengine.effectone.recorderui.base.EORecorderUIManager
import com.volcengine.effectone.recorderui.widget.VideoRecordGestureLayout
import decoder.DecoderCounters
import decoder.DecoderReuseEvaluation
import events.AnalyticsEventAction
import player.ComponentListener
import player.Format
import player.MediaSourceHolderSnapshot
import player.PlaybackInfoUpdate
import player.PlayerEventAction
import player.PlayerImpl
import player.PlaylistTimeline
import player.StateTransform
import player.Timeline
import player.VideoSizeChangedEvent
import runtime.ObserverOwner
import runtime.StateObserver
import scopes.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import snapshot.ChangeSet
import spherical.SphericalSurfaceView
import android.os.ConditionVariable
import common.HandlerWrapper
import threading.StateHolder
import threading.StateUpdate
import upstream.BandwidthMeter
import app.platform.Preconditions2
import util.NetworkTypeObserver
import video.VideoEventDispatcher
import video.VideoSize
import kotlin.jvm.internal.Ref

class SwitchRunnable2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    /**
     * Builds kind 8. The evaluation argument is not stored.
     */
    constructor(
        dispatcher: VideoEventDispatcher,
        format: Format,
        evaluation: DecoderReuseEvaluation?,
    ) : this(8, dispatcher, format)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Used only by kind 5. It starts true and is cleared when no real jump in position is
        // found.
        var positionDiscontinuity = true
        when (kind) {
            0 -> {
                val channel = first as GlassesChannel
                val session = second as WifiSession
                // The timeout ends the reconcile only if that session is still the one being
                // reconciled.
                if (channel.reconcileSession === session) {
                    channel.finishReconcile(session, null, "reconcile_timeout")
                }
            }
            1 -> {
                (first as CompletableDeferred<Boolean>).complete((second as Function0<*>).invoke() as Boolean)
            }
            2 -> {
                val downloader = first as MediaDownloader
                val message = second as String
                // The message is forwarded only while the download is not cancelled.
                if (!downloader.cancelled.get()) {
                    downloader.session.Q(message)
                }
            }
            3 -> {
                val observer = first as NetworkTypeObserver
                (second as BandwidthMeter).onNetworkTypeChanged(observer.getNetworkType())
            }
            4 -> {
                val context = first as Context
                val ready = second as ConditionVariable
                // The manager is stored before the condition variable opens, so a thread blocked
                // on `ready` sees the assigned value, which may be null.
                AudioManagerHolder.audioManager = context.getSystemService("audio") as AudioManager?
                ready.open()
            }
            5 -> {
                val player = first as PlayerImpl
                val update = second as PlaybackInfoUpdate
                // Example: with 3 pending acks and an update carrying 2, one remains and the
                // update is not applied yet. The discontinuity and play-when-ready reasons below
                // are still recorded, so they carry over to a later update.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                // The update is applied only once every pending operation is acknowledged
                if (pendingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines = (newTimeline as PlaylistTimeline).timelines.asList()
                        // Each playlist child timeline is copied onto the matching media source
                        // snapshot. The two lists must have the same size.
                        Preconditions2.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (index in timelines.indices) {
                            (player.mediaSourceHolderSnapshots.get(index) as MediaSourceHolderSnapshot).timeline =
                                timelines[index] as Timeline
                        }
                    }
                    // This initial value is passed on unchanged when no discontinuity is reported.
                    var discontinuityWindowStartPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity that starts exactly at the current position in
                        // the same period is not treated as a jump.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val newPlaybackInfo = update.playbackInfo
                                val periodId = newPlaybackInfo.periodId
                                val startPositionUs = newPlaybackInfo.discontinuityStartPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                // Converts the period-relative start into a window position.
                                // Example: a start of 2,000,000 µs in a period offset 500,000 µs
                                // into its window gives 2,500,000 µs. Ads and empty timelines keep
                                // the raw value.
                                discontinuityWindowStartPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityWindowStartPositionUs = update.playbackInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // Cleared before the update is applied, so the next batch starts without a
                    // pending discontinuity.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, false,
                        positionDiscontinuity, player.pendingDiscontinuityReason,
                        discontinuityWindowStartPositionUs, -1,
                    )
                }
            }
            6 -> {
                val dispatcher = first as VideoEventDispatcher
                val videoSize = second as VideoSize
                val listener = dispatcher.listener
                // Delivers the new size to the player's listeners.
                listener.player.listeners.sendEvent(25, VideoSizeChangedEvent(videoSize))
            }
            7 -> {
                val dispatcher = first as VideoEventDispatcher
                val counters = second as DecoderCounters
                // Waits until the counters are no longer being written
                synchronized(counters) {}
                val listener = dispatcher.listener
                val player = listener.player
                val collector = player.analyticsCollector
                val eventTime = collector.generateEventTime(
                    collector.mediaPeriodQueueTracker.playingMediaPeriod,
                )
                // The event time comes from the currently playing media period. The stored video
                // format is cleared after the counters are reported.
                collector.sendEvent(eventTime, 1020, AnalyticsEventAction(eventTime, counters, 10))
                player.videoFormat = null
            }
            8 -> {
                val dispatcher = first as VideoEventDispatcher
                val format = second as Format
                val listener = dispatcher.listener
                val player = listener.player
                // The format is stored before the analytics event, so handlers of that event can
                // read it.
                player.videoFormat = format
                val collector = player.analyticsCollector
                collector.sendEvent(collector.generateReadingMediaPeriodEventTime(), 1017, PlayerEventAction(21))
            }
            9 -> {
                val firstScope = first as Ref.ObjectRef<*>
                val secondScope = second as Ref.ObjectRef<*>
                // Cancels both captured scopes; either reference may hold null.
                CoroutineScopes.cancel(firstScope.element as CoroutineScope?)
                CoroutineScopes.cancel(secondScope.element as CoroutineScope?)
            }
            10 -> {
                val view = first as SphericalSurfaceView
                val newTexture = second as SurfaceTexture
                val oldTexture = view.surfaceTexture
                val oldSurface = view.surface
                val surface = Surface(newTexture)
                // The view's fields point to the new texture and surface before any listener is
                // switched.
                view.surfaceTexture = newTexture
                view.surface = surface
                for (listener in view.listeners) {
                    (listener as ComponentListener).player.setVideoOutput(surface)
                }
                // The previous texture and surface are released only after the listeners switched
                oldTexture?.release()
                oldSurface?.release()
            }
            // Kinds 11 to 26 each pass their two values to a single call.
            11 -> (second as VideoPlayer).setSurface(first as Surface)
            12 -> (first as MediaSelectDragCloseView).updatePeekHeight(second as View)
            13 -> MediaViewTransition.beginStartTransition(first as MediaViewTransition, second as ITransition?)
            14 -> (first as HorizontalTransition).runStartTransition(second as ITransition?)
            15 -> TalneNorExportActivity.onPreviewBitmap(first as TalneNorExportActivity, second as Bitmap)
            16 -> {
                // The connected callback with the device's local IP
                (first as Function1<String, Unit>).invoke(second as String)
            }
            // Sends the address with a callback that ignores the response; `second` is unused.
            17 -> LargeDataHandler.getInstance().writeIpToSoc(first as String) { _: Int, _: BatteryResponse -> }
            18 -> TECameraServer.b(first as TECameraServer, second as Runnable)
            19 -> runIfCreated(first as androidx.lifecycle.LifecycleOwner, second as () -> Unit)
            20 -> `A11yUtils$needSelected$1`.a(first as View, second as String)
            21 -> VerticalViewTransition.runShowAnimation(first as ITransition?, second as VerticalViewTransition)
            22 -> StickerPreviewViewModel.l(first as StickerPreviewViewModel, second as StickerMaterial)
            23 -> StickerPreviewViewModel.c(first as Float, second as StickerPreviewViewModel)
            24 -> (first as CropImageActivityNew).loadImage(second as Uri)
            25 -> (first as NextLiveData<Any?>).setValue(second)
            26 -> EORecorderUIManager.c(first as VideoRecordGestureLayout, second as EORecorderUIManager)
            27 -> {
                val activity = first as androidx.fragment.app.FragmentActivity
                val dispatcher = second as OnBackPressedDispatcher
                // Registers a lifecycle observer that links the activity to its back-press
                // dispatcher.
                activity.lifecycle.addObserver(LifecycleCallback(0, dispatcher, activity))
            }
            28 -> {
                val changes = first as ChangeSet?
                val observer = second as StateObserver
                val set = HashSet<Any?>()
                if (changes != null) {
                    set.addAll(changes.changes)
                }
                observer.owner as ObserverOwner
            }
            else -> {
                val holder = first as StateHolder
                // The new state is computed from the current one and stored immediately on the
                // calling thread. Only the notification is posted to the holder's handler.
                val state = (second as StateTransform).apply(holder.state)
                holder.state = state
                val update = StateUpdate(holder, state, 1)
                val wrapper = holder.handler as HandlerWrapper
                // Posting to a dead thread would be lost, so it is skipped
                if (wrapper.handler.looper.thread.isAlive) {
                    wrapper.post(update)
                }
            }
        }
    }
}
