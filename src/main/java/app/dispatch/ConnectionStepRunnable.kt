/*
 * Runs one of four posted steps chosen by kind, with constructor arguments held untyped and cast
 * back in run. Kind 0 continues a WifiSession reconcile after the Wi-Fi connection result. It
 * checks that the session and connection are still current, moves the state to manifest, and
 * claims the shared MediaDownloader.activeOwner slot. It then starts the manifest fetch over P2P
 * or AP. Kind 2 sets up a playback metrics session, and any kind other than 0 to 2 handles the
 * intercom cleanup wait timeout.
 */
package app.dispatch

import analytics.MetricsLogId
import analytics.PlaybackSession
import analytics.SessionHolder
import android.content.Context
import android.media.metrics.MediaMetricsManager
import android.os.SystemClock
import android.util.Log
import app.platform.Logger2
import app.meeting.IntercomOwner
import app.meeting.Waiter
import app.platform.Preconditions2
import io.flutter.plugin.common.MethodChannel
import com.dravelio.wifi.P2pHttpManager
import com.dravelio.wifi.WifiInfoProvider
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.type.CRPWifiTransport
import com.volcengine.easyeditor.api.StickerItem
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.editorui.sticker.infosticker.ImageSticker
import okhttp3.OkHttpClient
import java.util.Objects
import maps.OwnerFormatter
import player.ProfileState

/**
 * Posted step selected by [kind]: media manifest fetch after the Wi-Fi connection result,
 * adding a preview sticker, playback metrics setup, or the intercom cleanup wait timeout.
 */
class ConnectionStepRunnable(
    val owner: Any?,
    val flag: Boolean,
    val state: Any?,
    val connection: Any?,
    val kind: Int,
) : Runnable {
    // kind 0: media manifest fetch after the Wi-Fi connection result
    constructor(
        owner: GlassesChannel, state: WifiSession, connection: CRPBleConnection,
        flag: Boolean,
    ) : this(owner, flag, state, connection, 0)

    // kind 1: adds a sticker to the preview
    internal constructor(owner: StickerPreviewViewModel, state: ImageSticker?, flag: Boolean,
                connection: StickerItem?) :
        this(owner, flag, state, connection, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val owner = owner as GlassesChannel
                val state = state as WifiSession
                val connection = connection as CRPBleConnection
                // Results for a superseded reconcile or a replaced BLE connection leave the
                // session untouched.
                if (!owner.isReconcileCurrent(state) || owner.bleConnection !== connection) return
                // flag is the connection result. A failure finishes the reconcile as
                // wifi_unavailable only while the session was waiting on Wi-Fi or the manifest.
                if (!flag) {
                    if (state.state == "wifi_connecting" || state.state == "manifest") {
                        owner.finishReconcile(state, null, "wifi_unavailable")
                    }
                    return
                }
                // A success in any other state, such as a duplicate after manifest, is ignored.
                if (state.state != "wifi_connecting") return
                GlassesChannel.captureApBinding(owner, state.apBinding, state, connection)
                state.state = "manifest"
                // The deadline is 25_000 ms from now on the elapsed-time clock, which wall-clock
                // changes do not move.
                val handler = MediaDownloader2(
                    owner.mainHandler,
                    Objects.requireNonNull(connection.getWifiTransport()),
                    SystemClock.elapsedRealtime() + 25_000L,
                    MultiFunction2(owner, state),
                )
                state.listing = handler
                // only one media transfer may hold the Wi-Fi route at a time
                while (!MediaDownloader.activeOwner.compareAndSet(null, handler)) {
                    // compareAndSet fails while another owner holds the slot, and then the
                    // reconcile finishes as busy. If the slot was freed between the two calls,
                    // get() returns null and the claim is tried again.
                    if (MediaDownloader.activeOwner.get() != null) {
                        owner.finishReconcile(state, null, "busy")
                        return
                    }
                }
                // Failures outside the AP submission, such as URL parsing, finish the handler as
                // route_unavailable.
                try {
                    val request = DeviceMediaGuard.parseDeviceMediaUrl(WifiInfoProvider.getProvider().getBaseUrlValue())
                    when (handler.transport) {
                        // The P2P client is requested asynchronously with a 5_000 ms timeout, and
                        // RouteCallback continues with the parsed request.
                        CRPWifiTransport.P2P -> {
                            P2pHttpManager.getInstance().requestClientAsync(
                                handler.fetchHelper,
                                5_000L,
                                RouteCallback(handler, request),
                            )
                        }
                        CRPWifiTransport.AP -> {
                            val holder = OkHttpClient.Builder()
                            val httpClient = holder.build()
                            // A rejected submission to the handler's executor finishes as
                            // manifest_unavailable, not through the outer catch.
                            try {
                                handler.executor.execute(
                                    TaskRunnable(httpClient, 4, handler, request),
                                )
                            } catch (_: Throwable) {
                                handler.finish(null, "manifest_unavailable")
                            }
                        }
                        else -> handler.finish(null, "route_unresolved")
                    }
                } catch (_: Throwable) {
                    handler.finish(null, "route_unavailable")
                }
            }

            1 -> {
                // The sticker, its item and the flag are passed through unchanged, and the
                // nullable ones stay nullable.
                StickerPreviewViewModel.f(
                    owner as StickerPreviewViewModel,
                    state as ImageSticker?,
                    flag,
                    connection as StickerItem?,
                )
            }

            2 -> {
                val mediaService = state as ProfileState
                val sessionHolder = connection as SessionHolder
                val owner2 = owner as Context
                // If getSystemService returns null, no playback session is created and only a
                // warning is logged.
                val playbackSession = ((owner2.getSystemService(Context.MEDIA_METRICS_SERVICE) as MediaMetricsManager?)
                    ?.createPlaybackSession()
                    ?.let { PlaybackSession(owner2, it) })
                if (playbackSession == null) {
                    Logger2.warn("ExoPlayerImpl", "MediaMetricsService unavailable.")
                } else {
                    // flag decides only whether the session is also added as a listener; the
                    // session id is stored either way.
                    if (flag) {
                        mediaService.mediaService.listeners.add(playbackSession)
                    }
                    val sessionId = playbackSession.safeSession.sessionId
                    // The holder is locked while its log session id is replaced, and checkState is
                    // given MetricsLogId.getKey of the current id before it is overwritten.
                    synchronized(sessionHolder) {
                        val delegating = sessionHolder.delegate
                        Preconditions2.checkState(MetricsLogId.getKey(delegating.logSessionId))
                        delegating.logSessionId = sessionId
                    }
                }
            }

            else -> {
                val waiter = owner as Waiter
                val latch = state as IntercomOwner?
                val callback = connection as MethodChannel.Result
                // remove returns false if the waiter was already taken out of released, and then
                // the timeout does nothing.
                if (IntercomOwner.released.remove(waiter)) {
                    // latch must be non-null here because of the !! cast. The log shows up to the
                    // first 8 characters of its owner token name and every current owner formatted
                    // by OwnerFormatter.
                    Log.w("IntercomOwner", "wait_timeout startup=$flag" +
                        " requester=${latch!!.ownerToken.name.take(8)} owners=" +
                        IntercomOwner.instances.joinToString("; ", transform = OwnerFormatter(23)),
                    )
                    callback.error("cleanup_timeout", "Previous engine cleanup did not finish in time", null)
                }
            }
        }
    }
}
