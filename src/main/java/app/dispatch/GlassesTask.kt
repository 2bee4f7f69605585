/*
 * Runs one of two jobs picked by kind, and the seven untyped fields mean different things per
 * kind, as noted beside each. Kind 1 handles a device Wi-Fi state report during album import: it
 * moves the session to connecting, only logs, or ends the session with a reason. Kind 2 delivers a
 * platform message from Dart: it closes the message's async trace section, calls the handler or
 * sends an empty reply, and always frees the native message data.
 */
package app.dispatch

import android.os.Build
import android.os.Trace
import android.util.Log
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.type.CRPWifiType
import java.nio.Buffer
import java.nio.ByteBuffer
import nj.TraceSection
import ri.BinaryReply
import ri.DartMessageHolder
import ri.HandlerEntry
import v1.AsyncTraceApi29
import app.core.AsyncTraceCompat

internal class GlassesTask private constructor(
    private val kind: Int,       // 1 = wifi state task, 2 = dart message task
    private val owner: Any,      // kind=1: GlassesChannel; kind=2: DartMessageHolder
    private val subject: Any?,   // kind=1: CRPBleConnection; kind=2: String (channel name)
    private val token: Long,     // kind=1: album session token; kind=2: native message data
    private val code: Int,       // kind=1: Wi-Fi state; kind=2: reply id
    private val target: Any?,    // kind=1: PreflightSession; kind=2: HandlerEntry
    private val payload: Any?    // kind=1: CRPWifiType; kind=2: ByteBuffer
) : Runnable {

    constructor(
        channel: GlassesChannel,
        session: PreflightSession,
        card: CRPBleConnection,
        token: Long,
        wifiType: CRPWifiType,
        state: Int
    ) : this(1, channel, card, token, state, session, wifiType)

    constructor(
        holder: DartMessageHolder,
        channelName: String,
        replyId: Int,
        handler: HandlerEntry?,
        message: ByteBuffer?,
        messageData: Long
    ) : this(2, holder, channelName, messageData, replyId, handler, message)

    override fun run() {
        if (kind == 1) {
            val channel = owner as GlassesChannel
            val session = target as PreflightSession
            val card = subject as CRPBleConnection
            val wifiType = payload as CRPWifiType
            // Stale reports do nothing. The session must still be active on the same connection,
            // the token must equal the current wifiEpoch, the type must be FILE and the phase must
            // still be enabling.
            if (channel.isAlbumSessionActive(session) && channel.bleConnection === card &&
                token == session.wifiEpoch && wifiType == CRPWifiType.FILE && session.phase == "enabling"
            ) {
                // The phase changes before connectWifi, so a repeated state 0 fails the enabling
                // check; if connectWifi throws, the session ends with download_error.
                if (code == 0) {
                    session.phase = "connecting"
                    runCatching { card.connectWifi() }.onFailure {
                        channel.endAlbumSession(session, "download_error", "Device Wi-Fi connection failed")
                    }
                } else if (code in setOf(2, 5)) {
                    channel.logDiag("album wifi uncorrelated state=$code")
                } else {
                    // Other states end the session. For example, 4 gives no_space with "Device
                    // Wi-Fi rejected (4)", and an unlisted 7 gives download_error.
                    channel.endAlbumSession(
                        session,
                        when (code) { 1 -> "low_battery"; 3 -> "recording"; 4 -> "no_space"; else -> "download_error" },
                        "Device Wi-Fi rejected ($code)"
                    )
                }
            }
            return
        }
        // kind == 2
        val holder = owner as DartMessageHolder
        val channelName = subject as String
        val replyId = code
        val handler = target as HandlerEntry?
        val buffer = payload as ByteBuffer?
        val jni = holder.jni
        val traceName = TraceSection.cropSectionName("PlatformChannel ScheduleHandler on $channelName")
        // Close the async trace section for this reply id.
        if (Build.VERSION.SDK_INT >= 29) {
            AsyncTraceApi29.endAsyncSection(AsyncTraceCompat.truncateLabel(traceName), replyId)
        } else {
            val label = AsyncTraceCompat.truncateLabel(traceName)
            try {
                // On older releases the reflected Method is cached in a shared field, so getMethod
                // runs only once; any lookup or invoke failure goes to handleError and delivery
                // continues.
                if (AsyncTraceCompat.asyncTraceEndMethod == null) {
                    AsyncTraceCompat.asyncTraceEndMethod = Trace::class.java.getMethod(
                        "asyncTraceEnd",
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                }
                val endMethod = requireNotNull(AsyncTraceCompat.asyncTraceEndMethod)
                endMethod.invoke(null, AsyncTraceCompat.traceTag, label, replyId)
            } catch (e: Exception) {
                AsyncTraceCompat.handleError(e, "asyncTraceEnd")
            }
        }
        try {
            TraceSection.begin("DartMessenger#handleMessageFromDart on $channelName")
            try {
                if (handler != null) {
                    try {
                        // An Exception is logged and answered with an empty response, so the reply
                        // id still gets an answer; an Error goes to the thread's uncaught handler,
                        // or is rethrown when none is set.
                        handler.handler.onMessage(buffer, BinaryReply(jni, replyId))
                    } catch (e: Exception) {
                        Log.e("DartMessenger", "Uncaught exception in binary message listener", e)
                        jni.invokePlatformMessageEmptyResponseCallback(replyId)
                    } catch (e: Error) {
                        val handlerCurrent = Thread.currentThread()
                        if (handlerCurrent.uncaughtExceptionHandler == null) throw e
                        handlerCurrent.uncaughtExceptionHandler
                            .uncaughtException(handlerCurrent, e)
                    }
                } else {
                    jni.invokePlatformMessageEmptyResponseCallback(replyId)
                }
                // A direct buffer's limit is set to 0 after handling, so later reads see no
                // remaining bytes.
                if (buffer != null && buffer.isDirect) {
                    (buffer as Buffer).limit(0)
                }
            } catch (e: Throwable) {
                // The trace section is closed before rethrowing, and any close error is attached
                // as suppressed.
                try {
                    Trace.endSection()
                } catch (closeError: Throwable) {
                    e.addSuppressed(closeError)
                }
                throw e
            }
            Trace.endSection()
        } finally {
            // This runs on every path, including rethrows.
            jni.cleanupMessageData(token)
        }
    }
}
