/*
 * Packs one of four deferred jobs into a Runnable, chosen by variant: a Wi-Fi step for a reconcile
 * session, a diagnostic log line for album transport, forwarding a media load event, and a
 * directory query whose outcome is posted to a handler. Two constructors fix the variant at 1 or
 * 3; the general one takes it as an argument, and its slots must match the casts in run. code
 * holds a status, an attempt count or the first query argument, depending on the branch.
 */
package app.dispatch

import android.os.Handler
import android.util.Pair
import app.dispatch4.AlbumTransporter
import app.meeting.BackgroundJob
import app.meeting.FailureReporter
import io.flutter.plugin.common.MethodChannel
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.type.CRPWifiType
import db.LoadInfo
import media.ServiceHolder
import source.LoadEventInfo
import source.SourceMediaPeriodId
import transport.MediaService

class ConnectionTask : Runnable {
    val variant: Int
    val owner: Any?
    val first: Any?
    val code: Int
    val second: Any?
    val third: Any?

    constructor(downloader: MediaDownloader, stage: String?, attempt: Int, httpCode: Int?, error: String?) {
        this.variant = 1
        this.owner = downloader
        this.first = stage
        this.code = attempt
        this.second = httpCode
        this.third = error
    }

    /**
     * Slot order here is owner, first, second, third, then code and variant, which differs from
     * the order the fields are declared in.
     */
    constructor(owner: Any?, first: Any?, second: Any?, third: Any?, code: Int, variant: Int) {
        this.variant = variant
        this.owner = owner
        this.first = first
        this.second = second
        this.third = third
        this.code = code
    }

    constructor(transporter: AlbumTransporter, curDir: String?, newDir: String?, code: Int, callback: MethodChannel.Result?) {
        this.variant = 3
        this.owner = transporter
        this.first = curDir
        this.second = newDir
        this.code = code
        this.third = callback
    }

    override fun run() {
        when (this.variant) {
            0 -> {
                val mgr = this.owner as GlassesChannel
                val session = this.first as WifiSession
                val crpBleConnection = this.second as CRPBleConnection
                val wifiType = this.third as CRPWifiType?
                if (mgr.isReconcileCurrent(session) && mgr.bleConnection === crpBleConnection && wifiType == CRPWifiType.FILE && session.state == "wifi_preparing") {
                    var reason2 = "wifi_unavailable"
                    // Status 0 moves the session to wifi_connecting before connecting, and a throw
                    // from connectWifi ends the reconcile as wifi_unavailable.
                    if (code == 0) {
                        session.state = "wifi_connecting"
                        try {
                            crpBleConnection.connectWifi()
                        } catch (e: Throwable) {
                            mgr.finishReconcile(session, null, "wifi_unavailable")
                        }
                    } else if (!setOf(2, 5).contains(code)) {
                        if (code == 1) {
                            reason2 = "low_battery"
                        } else if (code == 3) {
                            reason2 = "recording"
                        } else if (code == 4) {
                            reason2 = "no_space"
                        }
                        mgr.finishReconcile(session, null, reason2)
                    }
                }
            }
            1 -> {
                val downloader = this.owner as MediaDownloader
                val stage = this.first as String?
                val attempt = this.second as Int?
                val err = this.third as String?
                if (!downloader.cancelled.get()) {
                    // Logging is skipped once the downloader is cancelled, or when its session
                    // holds no PreflightSession that is still the active album session.
                    val session = downloader.session
                    val mgr2 = session.b as GlassesChannel
                    val task2 = session.c as PreflightSession?
                    if (task2 != null && mgr2.isAlbumSessionActive(task2)) {
                        val safeAttempt = attempt ?: 0
                        val safeErr = err ?: "none"
                        // attempt= prints code, while http= prints second with 0 for null, and
                        // error= prints third with none for null.
                        mgr2.logDiag(
                            StringBuilder("album transport stage=").append(stage).append(" attempt=").append(code).append(" http=")
                                .append(safeAttempt)
                                .append(" error=")
                                .append(safeErr)
                                .toString()
                        )
                    }
                }
            }
            2 -> {
                val holder = this.owner as ServiceHolder
                val pair2 = this.first as Pair<*, *>
                val request2 = this.second as LoadEventInfo?
                val callbackInfo = this.third as LoadInfo?
                (holder.host.transport as MediaService).deliver(
                    pair2.first as Int?,
                    pair2.second as SourceMediaPeriodId?,
                    request2,
                    callbackInfo,
                    this.code
                )
            }
            else -> {
                val transporter = this.owner as AlbumTransporter
                val mainHandler = transporter.handler as Handler
                val curDirParam = this.first as String?
                val newDirParam = this.second as String?
                val callback2 = this.third as MethodChannel.Result?
                try {
                    // query runs on whichever thread executes this Runnable; its response, or any
                    // Throwable it raises, is posted to the transporter's handler inside
                    // BackgroundJob or FailureReporter rather than handled here.
                    val response = transporter.query(code, curDirParam, newDirParam)
                    mainHandler.post(BackgroundJob(callback2, response))
                } catch (e: Throwable) {
                    mainHandler.post(FailureReporter(callback2, e, 1))
                }
            }
        }
    }
}
