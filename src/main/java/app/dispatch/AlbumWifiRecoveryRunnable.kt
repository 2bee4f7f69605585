/*
 * Runs after the album Wi-Fi connect attempt reports back, and acts only while the album session,
 * BLE connection and Wi-Fi epoch it was built for are still current. On success while connecting,
 * it records the AP binding, drops the watchdog, builds a MediaDownloader, starts it over P2P or a
 * plain OkHttp client, and stores it on the session. On failure it allows one recovery: it bumps
 * the epoch, releases the binding, resets the transport and posts a GlassesTaskRunnable retry
 * 6_000 ms later; otherwise the session ends.
 */
package app.dispatch

import android.os.SystemClock
import android.support.v4.media.session.q
import com.dravelio.wifi.P2pHttpManager
import com.dravelio.wifi.WifiInfoProvider
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.type.CRPWifiTransport
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException
import java.util.Objects

/**
 * Handles the album Wi-Fi connection result: starts the media download, or retries the
 * connection once before ending the session.
 */
class AlbumWifiRecoveryRunnable(
    val manager: GlassesChannel,
    val session: PreflightSession,
    val connection: CRPBleConnection,
    val generation: Long,
    val connected: Boolean,
) : Runnable {
    override fun run() {
        // Stale results are dropped here; the recovery branch increments wifiEpoch, so a result
        // from an earlier attempt no longer matches generation.
        if (!manager.isAlbumSessionActive(session) || manager.bleConnection !== connection ||
            generation != session.wifiEpoch) return
        if (connected) {
            // A success that arrives after the phase moved on is ignored, so a duplicate success
            // cannot start a second download.
            if (session.phase == "connecting") {
                GlassesChannel.captureApBinding(manager, session.apBinding, session, connection)
                session.phase = "downloading"
                session.watchdogTask?.let(manager.mainHandler::removeCallbacks)
                session.watchdogTask = null
                // The non-null cast throws here, outside the try below, if the connection has no
                // transport value.
                val transport = Objects.requireNonNull(
                    connection.wifiTransport as CRPWifiTransport,
                )
                val downloader = MediaDownloader(
                    manager.mainHandler,
                    File(manager.activity.filesDir, "dravelio_imports"),
                    q(4, manager, session), session.connected, transport,
                    session.retainBinding, Verifier(session, 1) as (File) -> Boolean, session.retryCount,
                )
                // The prepared flag is set before any work, so the same downloader cannot be
                // started twice; a cancel made before this point skips the start.
                if (!downloader.prepared && !downloader.cancelled.get()) {
                    downloader.prepared = true
                    try {
                        // Only P2P and AP have a route; any other value goes to the catch below
                        // and is reported as download_error.
                        if (transport != CRPWifiTransport.P2P && transport != CRPWifiTransport.AP) {
                            throw IOException("Device Wi-Fi transport unresolved")
                        }
                        val url = DeviceMediaGuard.parseDeviceMediaUrl(WifiInfoProvider.getProvider().getBaseUrlValue())
                        // P2P asks for a client bound to the peer network, with a 5_000 ms
                        // timeout; AP uses a default OkHttp client directly.
                        if (transport == CRPWifiTransport.P2P) {
                            P2pHttpManager.getInstance().requestClientAsync(downloader.cancelToken, 5_000L, WifiDownloadCallback(downloader, url))
                        } else {
                            downloader.startDownload(url, OkHttpClient.Builder().build())
                        }
                    } catch (throwable: Throwable) {
                        downloader.reportFailure(
                            "download_error",
                            "DraveLio media transport unavailable (${throwable.javaClass.simpleName})",
                        )
                    }
                }
                // The downloader is stored on the session whether or not its start succeeded.
                session.transfer = downloader
            }
        } else if (session.phase == "connecting" && manager.isAlbumSessionActive(session) &&
            manager.bleConnection === connection && session.wifiAttempt < 1 &&
            session.phase != "downloading" &&
            SystemClock.elapsedRealtime() + 6_000L < session.watchdogAtElapsedMillis) {
            // Recovery needs a first attempt and a 6_000 ms retry that still ends before the
            // watchdog deadline. For example, with the deadline at 20_000 and now at 15_000,
            // 21_000 is not below 20_000, so the last branch ends the session instead.
            session.wifiAttempt++
            session.wifiEpoch++
            val nextGeneration = session.wifiEpoch
            // While the phase is recovering, neither the success path nor the last branch acts on
            // this session.
            session.phase = "recovering"
            manager.logDiag("album wifi recovery attempt=${session.wifiAttempt + 1}")
            try {
                // The reset runs only if the session and connection are still current after the
                // binding is released.
                manager.releaseApBinding(session.apBinding, session, DeferredCameraQuirks(connection, 1))
                session.apBinding = null
                if (manager.isAlbumSessionActive(session) && manager.bleConnection === connection) {
                    connection.resetWifiTransport()
                }
            } catch (throwable: Throwable) {
                manager.logDiag("album wifi recovery error=${throwable.javaClass.simpleName}")
                manager.endAlbumSession(session, "download_error", "Device Wi-Fi cleanup failed")
                return
            }
            // The retry runs only if wifiEpoch still equals nextGeneration.
            if (manager.isAlbumSessionActive(session) && manager.bleConnection === connection) {
                GlassesTaskRunnable(nextGeneration, session, manager, connection).let {
                    manager.mainHandler.postDelayed(it, 6_000L); session.wifiTimeout = it
                }
            }
        } else if (session.phase == "connecting" || session.phase == "downloading") {
            // Reached when recovery is not allowed; failures in other phases are ignored.
            manager.endAlbumSession(session, "download_error", "Device Wi-Fi disconnected")
        }
    }
}
