package app.dispatch4

import adapter.FallbackCodecFactory
import android.app.Activity
import app.meeting.BackgroundJob
import app.meeting.Ticket
import app.meeting.UtteranceState
import app.rtsp.DescriptionParser
import app.rtsp.MediaSessionClient
import app.rtsp.MessageHeaders
import codec.CodecAdapter
import codec.CodecConfig
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.Executors

/**
 * One class for several jobs (R8 merged them). Kind 26 is the registry of the intercom engine owners: one lease per
 * live owner, and the owners that retired while their call still held the microphone. Built with an activity it is
 * ridelink/video_remux: "remux" remuxes a recorded video on a background thread and answers the new path.
 */
class CallSessionManager private constructor(val kind: Int, val activity: Activity?) : MethodChannel.MethodCallHandler {
    constructor(kind: Int, flags: Int) : this(kind, null)
    constructor(activity: Activity) : this(0, activity)

    /** media3's asynchronous codec adapter factory for a track type; its codec runs through the synchronous adapter. */
    constructor(trackType: Int) : this(trackType, null)

    fun createMediaCodecAdapter(config: CodecConfig): CodecAdapter = FallbackCodecFactory(9).createMediaCodecAdapter(config)

    /** media3 RTSP's DESCRIBE response: headers, status and session description. */
    constructor(headers: MessageHeaders, status: Int, description: DescriptionParser.Description, unused: Boolean) :
        this(status, null) {
        this.headers = headers
        this.description = description
    }

    @JvmField
    var headers: MessageHeaders? = null
    @JvmField
    var description: DescriptionParser.Description? = null
    /** As ML Kit's log event: the request it is sent in and the event's details. */
    @JvmField
    var request: Any? = null
    @JvmField
    var details: Any? = null
    /** As media3 RTSP's message listener: the client whose messages it handles. */
    @JvmField
    var client: MediaSessionClient? = null

    /** As media3 Transformer's asset loader factory: the loader of one item, which gives [loader] the item's duration. */
    fun create(item: MediaChunk, looper: android.os.Looper, loader: PlayerLoader, listener: Any?): AssetPlayer =
        AssetPlayer { loader.duration = item.durationMs }

    /** A described session: each media of the description is set up (SETUP), then played. */
    fun processDescription(response: CallSessionManager) {
        val session = client ?: return
        val media = response.description?.lines?.count { it[0] == "m" } ?: 0
        if (media == 0) {
            session.errorListener.onSessionError("No playable track.", null)
            return
        }
        session.setupsLeft = media
        session.continueSetup()
    }

    /** A PAUSE answered: the session is ready again, not playing. */
    fun handleResponse() {
        client?.state = 1
    }

    /** Engine owner id to its lease. */
    @JvmField val owners = LinkedHashMap<String, UtteranceState>()
    /** Owners that retired behind a live call; the registry is busy until their engines are gone. */
    val rtcBarrierOwners = LinkedHashSet<String>()
    val executor by lazy { Executors.newSingleThreadExecutor() }

    fun isBusy(): Boolean = rtcBarrierOwners.isNotEmpty()

    fun holds(token: UtteranceState): Boolean = owners[token.name] === token

    /** A cleanup may start for the owner's own current ticket while no other call holds the registry. */
    internal fun canCleanup(token: UtteranceState, ticket: Ticket): Boolean =
        holds(token) && ticket.engineOwner == token.name && ticket.cleanupEpoch == token.timestamp && !isBusy()

    /** True when the call the service holds is this owner's, so retiring it releases the call. */
    fun releaseActiveCall(token: UtteranceState, activeOwner: String?): Boolean =
        activeOwner != null && activeOwner == token.name

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "remux" -> {
                val path = call.argument<String>("path")
                if (path.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "path is required", null)
                } else {
                    executor.execute(BackgroundJob(path, result, 2))
                }
            }
            else -> result.notImplemented()
        }
    }
}
