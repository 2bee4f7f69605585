/*
 * Bundles many unrelated deferred tasks into one Runnable: the constructor stores a kind number, a
 * receiver and an argument, and run() casts both objects to the types that kind expects before
 * doing its work on them. The tasks range from forwarding a value to a callback or observer, to
 * parsing a received RTSP message and then either acting on the response or answering a server
 * request with 405. Others create GL-backed surfaces for camera requests, read a GPX document, or
 * move a job into a registry's active set. The class holds no shared state of its own; every
 * branch reads and changes fields of the receiver, so the outcome depends on that object's state
 * when run() executes. Kind 14 chains into kind 15 by posting a new instance to the receiver's
 * main handler, and the job-registry branch handles every kind below 0 or above 25.
 */
package app.dispatch4

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.os.Process
import android.util.Log
import android.view.Surface
import app.callbacks.IndexedCallback
import app.camera.CameraStateChange
import app.camera.ListenerNotifier
import app.camera.SurfaceOutputEvent
import app.camera.SurfaceRequester
import app.camera.TransformationInfo
import app.capture.CaptureCallbackWrapper
import io.flutter.plugin.common.MethodChannel
import app.collect.ArrayBackedList
import app.collect.FixedList
import app.collect.FixedMap
import app.collect.ListBuilder
import app.collect.TypeTag
import app.dualcamera.DualSurfaceReleaser
import app.dualcamera.TimeoutHolder
import app.effects.SingleSurfaceProcessor
import app.effects.SurfaceOutputEntry
import app.effects.SurfaceReleaser
import app.events.EventConsumer
import app.events.ListenerSet
import app.events.ProfileNames
import androidx.core.content.res.ResourcesCompat.FontCallback
import app.gl.GlChecks
import app.headers.HeaderBuilder
import app.holder.FragmentHolder
import app.media.ClipRange
import app.media.ParsingException
import app.meeting.IntercomOwner
import app.meeting.Ticket
import app.meeting.ViewIntentChannel
import app.messages.MessageRecord
import app.notify.PayloadEvent
import app.platform.Preconditions2
import player.PlayerCore
import app.queue.JobRegistry
import app.queue.JobState
import app.queue.JobStep
import app.queue.QueuedJob
import app.rtsp.DescriptionParser
import app.rtsp.KeepAliveTask
import app.rtsp.MediaSessionClient
import app.rtsp.MessageHeaders
import app.rtsp.RtspPlaybackException
import app.rtsp.RtpInfoParser
import app.rtsp.RtspMessages
import app.rtsp.TimeRange
import app.rtsp.UnsupportedTransportException
import app.source.MediaSourceRef
import androidx.fragment.app.strictmode.Violation
import app.tasks.IndexedTask
import app.text.LineJoiner
import app.threads.ThreadFlagExecutor
import app.thumbs.ThumbnailLoader
import app.usecase.UseCaseObserver
import app.usecase.UseCaseState
import app.util.ValueConsumer
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small tasks, selected by [kind], on [receiver] with [argument].
 */
class SwitchRunnable : Runnable {
    /**
     * Selects the branch of run(): 0 through 25 each have their own case, and every other value,
     * negative ones included, takes the final job-registry branch.
     */
    @JvmField
    val kind: Int
    /**
     * Cast in run() to the type the chosen branch expects, so a mismatch throws ClassCastException
     * when run() executes rather than at construction. Many branches also read mutable fields of
     * this object, so the result depends on its state at execution time, not at creation.
     */
    @JvmField
    val receiver: Any?
    @JvmField
    val argument: Any?

    constructor(kind: Int, receiver: Any?, argument: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Generic casts such as ValueConsumer<Any?> and ListBuilder<Any?> cannot be checked at run
     * time, so a wrongly typed element only fails later, where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads receiver and argument only through its own casts: nullable casts such
        // as "as Bitmap?" let a null argument through, while non-nullable ones throw on null.
        when (kind) {
            0 -> {
                val holder = receiver as FragmentHolder
                val payload = argument as EventPayload?
                val listenerSet = holder.listenerSet as ListenerSet
                // The event wraps both the holder and the possibly null payload, and the -1 is
                // passed unchanged to sendEvent.
                listenerSet.sendEvent(-1, PayloadEvent(holder, payload))
            }
            1 -> {
                val check = receiver as CancelCheck
                // A null bitmap passes the cast and is handed to handleBitmap as is.
                val bitmap = argument as Bitmap?
                check.handleBitmap(bitmap)
            }
            2 -> {
                // Merges the report's items and metadata into the controller's settings, then acts
                // on the controller's numeric state, and each state value below takes a different
                // path.
                val report = receiver as ErrorReport
                val itemsBuilder = argument as ListBuilder<*>
                val listener = report.listener
                // The builder is built before any controller field is touched, so the items are
                // fixed at this moment.
                val items = itemsBuilder.build()
                val values = report.metadata
                // Only non-null metadata values overwrite settings: with metadata (null, "b") the
                // first setting keeps its old value and the second becomes "b".
                val firstValue = values.first as String?
                val secondValue = values.second as String?
                val controller = listener.owner as SessionController
                val settings = controller.settings
                val settingsItems = settings.itemsBuilder as ListBuilder<Any?>
                // Items are appended rather than replacing the list, so repeated reports
                // accumulate in the settings.
                settingsItems.addAll(items)
                if (firstValue != null) {
                    settings.firstValue = firstValue
                }
                if (secondValue != null) {
                    settings.secondValue = secondValue
                }
                // Cleared before the state dispatch, so every branch below sees no pending result.
                controller.pendingResult = null
                val state = controller.state
                // State 1 goes to the rebuild at the end of this branch; states 2, 3 and 5 move
                // the state forward; state 6 marks settings.mode before finishing; any other value
                // finishes directly.
                if (state != 1) {
                    if (state == 2) {
                        // Moving from state 2 to 3 also drops the session reference.
                        controller.session = null
                        controller.state = 3
                        throw NullPointerException()
                    }
                    if (state == 3) {
                        controller.state = 4
                        throw NullPointerException()
                    }
                    if (state != 5) {
                        if (state == 6) {
                            // Only state 6 sets mode to 1 before calling finish; the other finish
                            // call is otherwise identical.
                            settings.mode = 1
                            SessionController.finish(controller)
                        } else {
                            SessionController.finish(controller)
                        }
                        return
                    }
                    controller.state = 6
                    val group = controller.sequenceGroup
                    val firstItem = (group.sequences[0] as ItemSequence).items[0] as SequenceItem
                    throw NullPointerException()
                }
                // State 1 moves to 2 and then copies the whole sequence group, passing every
                // sequence and item through their builders.
                controller.state = 2
                val group = controller.sequenceGroup
                // One TypeTag instance is shared by all the rebuilt sequences.
                val tag = TypeTag(2)
                val groupBuilder = group.buildUpon()
                val sequences = group.sequences
                val rebuilt = ArrayList<ItemSequence>()
                var sequenceIndex = 0
                // Sequences and items keep their order, and only index 0 of each sequence is
                // changed, so sequences of 3 and 2 items give 5 copies with 2 rewritten clip
                // starts.
                while (sequenceIndex < sequences.size) {
                    val sequenceItems = (sequences[sequenceIndex] as ItemSequence).items
                    val copies = ArrayList<SequenceItem>()
                    var itemIndex = 0
                    while (itemIndex < sequenceItems.count) {
                        val item = sequenceItems[itemIndex] as SequenceItem
                        val itemBuilder = item.buildUpon()
                        val mediaEntry = item.mediaItem
                        if (itemIndex == 0) {
                            // Shift the first item's clip start and make sure it stays non-negative.
                            val clipBuilder = mediaEntry.clipping.buildUpon()
                            val start = mediaEntry.clipping.startMs
                            // The start is converted to micros, added to a zero-micros offset and
                            // converted back, and checkArgument rejects a negative result before
                            // it is stored.
                            val shifted = ProfileNames.toMillis(ProfileNames.toMicros(0L) + start)
                            Preconditions2.checkArgument(shifted >= 0L)
                            clipBuilder.startMs = shifted
                            // The clip range is built from the clip builder and then reopened as a
                            // builder for the entry, so the rebuilt media item carries the new
                            // start.
                            val clipRange = ClipRange(clipBuilder)
                            val entryBuilder = mediaEntry.buildUpon()
                            entryBuilder.clipRange = clipRange.buildUpon()
                            itemBuilder.mediaItem = entryBuilder.build()
                        }
                        copies.add(SequenceItem(itemBuilder))
                        itemIndex++
                    }
                    // Each sequence gets a fresh builder, and the copied items are added to its b
                    // list.
                    val sequenceBuilder = io.flutter.plugin.editing.g_2(tag)
                    val sequenceItemsBuilder = sequenceBuilder.b as ListBuilder<Any?>
                    sequenceItemsBuilder.addAll(copies)
                    rebuilt.add(ItemSequence(sequenceBuilder))
                    sequenceIndex++
                }
                // The group builder receives the rebuilt list in place of the original sequences.
                groupBuilder.setSequences(rebuilt)
                groupBuilder.build()
                val session = controller.session
                // The session must be in state 1 at this point, and it is then moved to state 2.
                Preconditions2.checkState(session.state == 1)
                session.state = 2
                throw NullPointerException()
            }
            3 -> {
                val consumer = receiver as ValueConsumer<Any?>
                // A null change passes the cast and is forwarded to the consumer.
                val change = argument as CameraStateChange?
                consumer.accept(change)
            }
            4 -> {
                val fragmentName = receiver as String
                val violation = argument as Violation
                // Logged with the fragment name before the throw, so the violation appears in the
                // log even though the throw then propagates out of run().
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            5 -> {
                val callback = receiver as FontCallback
                // The cast allows null, but the !! below throws NullPointerException before the
                // callback is reached, so only a non-null typeface is delivered.
                val typeface = argument as Typeface?
                callback.onFontRetrieved(typeface!!)
            }
            6 -> {
                val manager = receiver as CallSessionManager
                // Each element is one line of a received RTSP message: element 0 is the start
                // line, and an empty element separates the headers from the body.
                val lines: List<*> = argument as FixedList<*>
                val client = manager.client as MediaSessionClient
                val sender = client.sender
                val pendingRequests = client.pendingRequests
                val statusLine = RtspMessages.STATUS_LINE
                // A start line matching the status-line pattern marks a response. Anything else is
                // treated as a request from the server, and it must then match the request-line
                // pattern or checkArgument fails.
                if (statusLine.matcher(lines[0] as CharSequence).matches()) {
                    // A response to one of our requests.
                    val matcher = statusLine.matcher(lines[0] as CharSequence)
                    Preconditions2.checkArgument(matcher.matches())
                    // Group 1 of the status pattern holds the numeric code, and a non-numeric
                    // capture throws NumberFormatException outside the try below.
                    val statusCode = matcher.group(1)!!.toInt()
                    // indexOf gives -1 when there is no empty line, and the check rejects that, so
                    // a message needs a blank line after its start line.
                    val blankIndex = lines.indexOf("")
                    Preconditions2.checkArgument(blankIndex > 0)
                    val headerLines = lines.subList(1, blankIndex)
                    val headerBuilder = HeaderBuilder(1)
                    headerBuilder.addLines(headerLines)
                    val headers = MessageHeaders(headerBuilder)
                    // Lines after the blank one form the body, joined with the protocol line
                    // separator: for [status, h1, h2, "", a, b] the headers are h1 and h2, and the
                    // body is a and b joined.
                    val body = LineJoiner(RtspMessages.LINE_SEPARATOR, 0).join(lines.subList(blankIndex + 1, lines.size))
                    // A missing CSeq header throws on !! and a malformed one throws on toInt, both
                    // before the pending lookup and outside the try.
                    val cSeq = headers.value("CSeq")!!.toInt()
                    val errorListener = client.errorListener
                    // A response whose CSeq matches no pending request is dropped without any
                    // report.
                    val pending = pendingRequests.get(cSeq)
                    if (pending != null) {
                        // The request is removed before handling, so a repeated response with the
                        // same CSeq finds nothing and is ignored.
                        pendingRequests.remove(cSeq)
                        val method = pending.method
                        try {
                            // Besides 200, the codes below follow a redirect, retry authentication
                            // once, or fail the client with the method name and the code.
                            when (statusCode) {
                                200 -> {
                                    when (method) {
                                        // These methods need no follow-up on success.
                                        1, 3, 7, 8, 9, 11, 12 -> return
                                        2 -> {
                                            // The body is parsed as a session description and
                                            // passed to the manager inside a new
                                            // CallSessionManager built with the response headers.
                                            val description = DescriptionParser.parse(body)
                                            manager.processDescription(CallSessionManager(headers, 11, description, false))
                                        }
                                        4 -> {
                                            // An empty list counts as no restriction, so only a
                                            // non-empty Public list that lacks method 2 stops the
                                            // flow.
                                            val publicMethods: List<*> = FixedList.copyOf(RtspMessages.parsePublicMethods(headers.value("Public")))
                                            // The keep-alive task is only created by the method-6
                                            // branch below, so once it exists this response
                                            // triggers nothing more.
                                            if (client.keepAlive != null) {
                                                return
                                            }
                                            if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                                errorListener.onSessionError("DESCRIBE not supported.", null)
                                                return
                                            }
                                            val uri = client.uri
                                            val sessionId = client.sessionId
                                            // Sends a method-2 request to the current URI with the
                                            // current session id, accepting application/sdp.
                                            sender.send(sender.buildRequest(2, sessionId, FixedMap.of("Accept", "application/sdp"), uri))
                                        }
                                        5 -> {
                                            manager.handleResponse()
                                        }
                                        6 -> {
                                            val rangeHeader = headers.value("Range")
                                            // A missing Range header uses TimeRange.DEFAULT; a
                                            // present one goes through TimeRange.parse, whose
                                            // parsing or argument errors reach the catches at the
                                            // end of this branch.
                                            val range = if (rangeHeader == null) TimeRange.DEFAULT else TimeRange.parse(rangeHeader)
                                            // Unlike Range, an unparsable RTP-Info header is
                                            // tolerated and becomes an empty list.
                                            val rtpInfo = try {
                                                val rtpInfoHeader = headers.value("RTP-Info")
                                                if (rtpInfoHeader == null) {
                                                    ArrayBackedList.EMPTY
                                                } else {
                                                    RtpInfoParser.parse(client.uri, rtpInfoHeader)
                                                }
                                            } catch (exception: ParsingException) {
                                                ArrayBackedList.EMPTY
                                            }
                                            val rtpInfoList = FixedList.copyOf(rtpInfo)
                                            val clientState = client.state
                                            // The client must be in state 1 or 2, and it ends in
                                            // state 2 either way, so a repeated response of this
                                            // kind still passes the check.
                                            Preconditions2.checkState(clientState == 1 || clientState == 2)
                                            client.state = 2
                                            // The keep-alive task is created only once, and its
                                            // started flag keeps postDelayed from being called
                                            // twice for the same task.
                                            if (client.keepAlive == null) {
                                                // Half the session timeout: with timeoutMs 60000,
                                                // the first keep-alive run is posted 30000 ms later.
                                                val interval = client.timeoutMs / 2L
                                                val keepAlive = KeepAliveTask(client, interval)
                                                client.keepAlive = keepAlive
                                                if (!keepAlive.started) {
                                                    keepAlive.started = true
                                                    keepAlive.handler.postDelayed(keepAlive, interval)
                                                }
                                            }
                                            // The pending seek position is reset to this fixed
                                            // value before the listener learns that playback
                                            // started.
                                            client.pendingSeekPosition = -9223372036854775807L
                                            // The listener receives the range start converted with
                                            // ProfileNames.toMillis, together with the copied
                                            // RTP-Info list.
                                            client.playbackListener.onPlaybackStarted(ProfileNames.toMillis(range.startMs), rtpInfoList)
                                        }
                                        10 -> {
                                            val sessionHeader = headers.value("Session")
                                            val transportHeader = headers.value("Transport")
                                            // If either header is missing, a ParsingException is
                                            // thrown; the catch at the end of this branch reports
                                            // it as a playback failure.
                                            if (sessionHeader == null || transportHeader == null) {
                                                throw ParsingException.malformed(null, "Missing mandatory session or transport header")
                                            }
                                            val sessionInfo = RtspMessages.parseSessionHeader(sessionHeader)
                                            // The state check runs before the session id and
                                            // timeout are stored, so a client in state -1 keeps
                                            // its old values.
                                            Preconditions2.checkState(client.state != -1)
                                            client.state = 1
                                            client.sessionId = sessionInfo.id as String?
                                            client.timeoutMs = sessionInfo.timeoutMs
                                            // continueSetup runs after the new session id and
                                            // timeout are stored, so it sees the new values.
                                            client.continueSetup()
                                        }
                                        else -> throw IllegalStateException()
                                    }
                                }
                                301, 302 -> {
                                    // Follow redirections.
                                    if (client.state != -1) {
                                        // A redirect resets the state to 0 unless the client is in
                                        // state -1, which is left unchanged.
                                        client.state = 0
                                    }
                                    val location = headers.value("Location")
                                    if (location == null) {
                                        errorListener.onSessionError("Redirection without new location.", null)
                                        return
                                    }
                                    // The client switches to the new URI before credentials are
                                    // read from it.
                                    client.uri = Uri.parse(location)
                                    val credentials = RtspMessages.credentialsOf(client.uri)
                                    // Credentials embedded in the new URI replace the old ones,
                                    // while a URI without any keeps the previous credentials.
                                    if (credentials != null) {
                                        client.credentials = credentials
                                    }
                                    val uri = client.uri
                                    val sessionId = client.sessionId
                                    // The method-2 request is sent again, now to the new location,
                                    // with the current session id.
                                    sender.send(sender.buildRequest(2, sessionId, FixedMap.of("Accept", "application/sdp"), uri))
                                    return
                                }
                                401 -> {
                                    // Authentication is retried only once: with no credentials, or
                                    // after a retry already happened, the 401 fails the client
                                    // with the method name followed by 401.
                                    if (client.credentials == null || client.authRetried) {
                                        // Unauthorized.
                                        val message = RtspMessages.methodName(method) + " " + statusCode
                                        MediaSessionClient.fail(client, RtspPlaybackException(message))
                                        return
                                    }
                                    // The header name is canonicalised before lookup, and every
                                    // WWW-Authenticate value is collected.
                                    val authHeaders = headers.entries.valuesOf(MessageHeaders.canonicalName("WWW-Authenticate"))
                                    if (authHeaders.isEmpty()) {
                                        throw ParsingException.malformed(null, "Missing WWW-Authenticate header in a 401 response.")
                                    }
                                    var index = 0
                                    // Each value is parsed and stored in turn, stopping at the
                                    // first with scheme 2. For values parsed as schemes 1, 2, 1,
                                    // authInfo ends as the second; with no scheme 2, it ends as
                                    // the last value.
                                    while (index < authHeaders.size) {
                                        val authInfo = RtspMessages.parseAuthHeader(authHeaders[index] as String)
                                        client.authInfo = authInfo
                                        if (authInfo.scheme == 2) {
                                            break
                                        }
                                        index++
                                    }
                                    // authRetried is set after retry() is called, so a second 401
                                    // for the retried request takes the failure path above.
                                    sender.retry()
                                    client.authRetried = true
                                    return
                                }
                                461 -> {
                                    // Unsupported transport.
                                    val message = RtspMessages.methodName(method) + " " + statusCode
                                    // Reads the Transport header of the request that was sent; if
                                    // it is missing, !! throws NullPointerException, which the
                                    // catches below do not handle.
                                    val transport = pending.headers.value("Transport")!!
                                    // Only method 10 without TCP in its transport gets the
                                    // distinct UnsupportedTransportException; any other 461
                                    // becomes a plain playback failure.
                                    val failure = if (method == 10 && !transport.contains("TCP")) {
                                        UnsupportedTransportException(message)
                                    } else {
                                        RtspPlaybackException(message)
                                    }
                                    MediaSessionClient.fail(client, failure)
                                    return
                                }
                                else -> {
                                    // Any other status fails the client with the method name and
                                    // the numeric code in the message.
                                    val message = RtspMessages.methodName(method) + " " + statusCode
                                    MediaSessionClient.fail(client, RtspPlaybackException(message))
                                    return
                                }
                            }
                        } catch (exception: ParsingException) {
                            // A ParsingException from any branch above, such as the missing-header
                            // cases, fails the client instead of propagating; the
                            // IllegalStateException for an unknown method is not caught here.
                            MediaSessionClient.fail(client, RtspPlaybackException(exception))
                        } catch (exception: IllegalArgumentException) {
                            // This catch also covers NumberFormatException, which extends
                            // IllegalArgumentException, when it is thrown inside the try.
                            MediaSessionClient.fail(client, RtspPlaybackException(exception))
                        }
                    }
                } else {
                    // A request from the server; it is answered with 405.
                    val matcher = RtspMessages.REQUEST_LINE.matcher(lines[0] as CharSequence)
                    // The request line must match, and its method and URI must parse, but the
                    // reply built below has status 405 whatever the method.
                    Preconditions2.checkArgument(matcher.matches())
                    RtspMessages.parseMethod(matcher.group(1)!!)
                    Uri.parse(matcher.group(2)!!)
                    val blankIndex = lines.indexOf("")
                    Preconditions2.checkArgument(blankIndex > 0)
                    val headerLines = lines.subList(1, blankIndex)
                    val headerBuilder = HeaderBuilder(1)
                    headerBuilder.addLines(headerLines)
                    val headers = MessageHeaders(headerBuilder)
                    LineJoiner(RtspMessages.LINE_SEPARATOR, 0).join(lines.subList(blankIndex + 1, lines.size))
                    // The server's CSeq is echoed in the reply and is also used to advance the
                    // local counter at the end of this branch.
                    var cSeq = headers.value("CSeq")!!.toInt()
                    val requestClient = sender.payload as MediaSessionClient
                    val userAgent = requestClient.userAgent
                    val sessionId = requestClient.sessionId
                    // The reply headers carry the echoed CSeq and the client's user agent and
                    // session id.
                    val responseHeaderBuilder = HeaderBuilder(cSeq, 1, userAgent, sessionId)
                    val responseHeaders = MessageHeaders(responseHeaderBuilder)
                    val response = MessageRecord(405, responseHeaders, "", 17)
                    val responseHeaderSet = response.headers as MessageHeaders
                    val status = response.number
                    // The reply must have a CSeq header before it is turned into lines.
                    Preconditions2.checkArgument(responseHeaderSet.value("CSeq") != null)

                    val responseLines = ListBuilder<Any?>(4)
                    // A code outside this table has no reason phrase, which makes the
                    // serialization below throw IllegalArgumentException.
                    val reason = when (status) {
                        200 -> "OK"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        else -> null
                    }

                    val message = if (reason == null) {
                        // The status code is unrecognized.
                        throw IllegalArgumentException()
                    } else {
                        // Build the status line.
                        responseLines.add("RTSP/1.0 $status $reason")
                        val entries = responseHeaderSet.entries
                        // Each header name gives one line per value, so a name with two values
                        // appears on two lines, and Locale.US keeps the format independent of the
                        // device locale.
                        val names = entries.map.keys.keyIterator()
                        while (names.hasNext()) {
                            val name = names.next() as String
                            val values = entries.valuesOf(name)
                            var index = 0
                            while (index < values.size) {
                                responseLines.add(String.format(Locale.US, "%s: %s", name, values[index]))
                                index++
                            }
                        }
                        // The empty line ends the headers, and the payload follows as the last
                        // element, so this reply is a status line, the header lines, an empty line
                        // and an empty payload.
                        responseLines.add("")
                        responseLines.add(response.payload as String?)
                        responseLines.build()
                    }
                    // The lines are written through the client taken from the sender's payload,
                    // not through the client cast from the manager above.
                    requestClient.writer.sendLines(message)
                    val lastSequence = sender.number
                    cSeq += 1
                    // The counter only grows: a server CSeq of 7 with a counter of 3 sets it to 8,
                    // while a counter of 10 stays at 10.
                    sender.number = Math.max(lastSequence, cSeq)
                }
            }
            7 -> {
                val wrapper = receiver as CaptureCallbackWrapper
                val session = argument as CameraCaptureSession
                // The abort is reported for the given session, with -1 passed as the sequence id.
                wrapper.callback.onCaptureSequenceAborted(session, -1)
            }
            8 -> {
                val observer = receiver as UseCaseObserver
                val useCaseState = argument as UseCaseState?
                observer.onStateChanged(useCaseState)
            }
            9 -> {
                val surface = receiver as Surface
                val surfaceTexture = argument as SurfaceTexture
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release()
                surfaceTexture.release()
            }
            10 -> {
                val executor = receiver as ThreadFlagExecutor
                val task = argument as Runnable
                // The flag is set only around task.run() and removed in finally, so it is cleared
                // for later work on the same thread even when the task throws.
                val runningFlag = executor.runningFlag
                runningFlag.set(java.lang.Boolean.TRUE)
                try {
                    task.run()
                } finally {
                    runningFlag.remove()
                }
            }
            11 -> {
                val processor = receiver as SingleSurfaceProcessor
                val output = argument as SurfaceOutputEntry
                // The surface is requested on the GL executor with an IndexedTask of kind 2 for
                // this processor and output. It is then registered with the renderer before being
                // recorded in outputSurfaces under the output entry.
                val surface = output.getSurface(processor.glExecutor, IndexedTask(2, processor, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            12 -> {
                val processor = receiver as SingleSurfaceProcessor
                val request = argument as SurfaceRequester
                // The counter rises before the GL checks, so it counts the request even when a
                // check fails.
                processor.pendingRequests++
                val renderer = processor.renderer
                // The renderer must be initialized, and this must run on its GL thread.
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                // The texture wraps the renderer's texture id and uses the requested size as its
                // default buffer size.
                val surfaceTexture = SurfaceTexture(renderer.textureId)
                surfaceTexture.setDefaultBufferSize(request.size.width, request.size.height)
                val surface = Surface(surfaceTexture)
                val executor = processor.glExecutor
                val callback = IndexedCallback(17, processor, request)
                var info: TransformationInfo? = null
                // The listener, its executor and a snapshot of the transformation info are taken
                // together under request.lock. If info was already present, it is delivered once
                // through the executor after the lock is released.
                synchronized(request.lock) {
                    request.transformationListener = callback
                    request.listenerExecutor = executor
                    info = request.transformationInfo
                }
                if (info != null) {
                    executor.execute(ListenerNotifier(callback, info!!, 0))
                }
                // The surface is handed over with a releaser that holds the processor, the
                // request, the texture and the surface.
                request.provideSurface(surface, processor.glExecutor, SurfaceReleaser(processor, request, surfaceTexture, surface))
                // Frame callbacks are set up only after the surface is provided, with the
                // processor as listener on its GL handler.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            13 -> {
                val output = receiver as SurfaceOutputEntry
                val consumerRef = argument as AtomicReference<*>
                // The consumer is read from the reference when this runs, not when it was queued,
                // so the consumer stored at that moment receives the event.
                val consumer = consumerRef.get() as ValueConsumer<Any?>
                consumer.accept(SurfaceOutputEvent(output))
            }
            14 -> {
                val channel = receiver as ViewIntentChannel
                val uri = argument as Uri
                val resolver = channel.resolver
                val path = uri.path
                // A URI without a path falls back to its full string.
                val pathString = path ?: uri.toString()
                val lowercasePath = pathString.lowercase(Locale.ROOT)
                // A lower-cased .gpx suffix is enough. Otherwise the resolver's MIME type must
                // contain gpx, and a failing or null lookup ends the task without posting
                // anything.
                val isGpx = lowercasePath.endsWith(".gpx")
                if (!isGpx) {
                    val type = runCatching { resolver.getType(uri)?.lowercase(Locale.ROOT) }.getOrNull()
                    if (type == null || !type.contains("gpx")) {
                        return
                    }
                }
                // A failure while opening or reading, a null stream, or an oversized file gives
                // null, and orEmpty turns that into an empty string before posting.
                val gpxContent = runCatching {
                    resolver.openInputStream(uri)?.use { stream ->
                        val output = ByteArrayOutputStream()
                        val buffer = ByteArray(8192)
                        // Read at most one byte past the 10 MiB limit so that larger files can be rejected.
                        var remaining = 10485761
                        while (remaining > 0) {
                            // Each read asks for at most 8192 bytes, and never more than what is
                            // left under the limit.
                            val read = stream.read(buffer, 0, minOf(8192, remaining))
                            if (read < 0) break
                            // A zero-byte read falls back to a single-byte read, so the loop
                            // either makes progress or detects the end of the stream.
                            if (read != 0) {
                                output.write(buffer, 0, read)
                                remaining -= read
                                continue
                            }
                            val single = stream.read()
                            if (single < 0) break
                            output.write(single)
                            remaining--
                        }
                        // A file of exactly 10485760 bytes is kept and decoded as UTF-8; a larger
                        // one reaches 10485761 bytes and is discarded.
                        if (output.size() > 10485760) null else String(output.toByteArray(), Charsets.UTF_8)
                    }
                }.getOrNull().orEmpty()

                // The result is handed to kind 15 on the main handler, so delivery to the event
                // sink runs on that handler's thread.
                channel.mainHandler.post(SwitchRunnable(15, channel, gpxContent))
            }
            15 -> {
                val channel = receiver as ViewIntentChannel
                val content = argument as String?
                val sink = channel.eventSink
                // With no active sink, the content is kept in pendingLink, replacing any earlier
                // value.
                if (sink != null) {
                    sink.success(content)
                } else {
                    channel.pendingLink = content
                }
            }
            16 -> {
                val acknowledged = receiver as Ref.BooleanRef
                val callback = argument as MethodChannel.Result
                // The flag is checked and set before replying, so this branch reports the timeout
                // at most once and does nothing if the flag was already set.
                if (!acknowledged.element) {
                    acknowledged.element = true
                    callback.error("start_timeout", "Foreground service did not acknowledge startup", null)
                }
            }
            17 -> {
                val owner = receiver as IntercomOwner
                val ticket = argument as Ticket?
                if (owner.destroyed) {
                    return
                }
                // The kill proceeds only when the owner is not destroyed and its token's first
                // value equals this ticket and is ready; a stale or mismatched ticket does
                // nothing.
                val ownerToken = owner.ownerToken
                if (!(ownerToken.first == ticket && ownerToken.ready)) {
                    return
                }
                // Ends the current process, found by its own pid.
                Process.killProcess(Process.myPid())
            }
            18 -> {
                // Kinds 18 and 19 differ only in the cast of the result, a map or a list, and both
                // allow null.
                val callback = receiver as MethodChannel.Result
                val result = argument as Map<*, *>?
                callback.success(result)
            }
            19 -> {
                val callback = receiver as MethodChannel.Result
                val result = argument as ArrayList<*>?
                callback.success(result)
            }
            20 -> {
                val holder = receiver as TimeoutHolder
                val request = argument as SurfaceRequester
                // As in kind 12, the counter rises before the GL checks.
                holder.pendingRequests++
                val renderer = holder.renderer
                val isPrimary = request.isPrimary
                val size = request.size
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                // The primary flag chooses which renderer texture backs the new surface.
                val textureId = if (isPrimary) renderer.primaryTextureId else renderer.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                request.provideSurface(surface, holder.glExecutor, DualSurfaceReleaser(holder, surfaceTexture, surface))
                // Both textures are stored on the holder, but only the secondary one gets a frame
                // listener here.
                if (isPrimary) {
                    holder.primaryTexture = surfaceTexture
                } else {
                    holder.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(holder, holder.glHandler)
                }
            }
            21 -> {
                val holder = receiver as TimeoutHolder
                val output = argument as SurfaceOutputEntry
                // Same flow as kind 11, for the dual holder, with an IndexedTask of kind 3.
                val surface = output.getSurface(holder.glExecutor, IndexedTask(3, holder, output))
                holder.renderer.registerOutputSurface(surface)
                holder.outputSurfaces.put(output, surface)
            }
            22 -> {
                val consumer = receiver as EventConsumer<Any?>
                // The argument is forwarded unchanged and may be null.
                consumer.accept(argument)
            }
            23 -> {
                // The cast allows a null source, which is passed to onSourceReady.
                val player = receiver as PlayerCore
                val source = argument as MediaSourceRef?
                player.onSourceReady(source)
            }
            24 -> {
                val loader = receiver as ThumbnailLoader
                val bitmapRef = argument as Ref.ObjectRef<*>
                val view = loader.imageView
                // imageView is read again after the attachment check, and the bitmap is set only
                // if it is still non-null.
                if (view != null && view.isAttachedToWindow) {
                    val imageView = loader.imageView
                    if (imageView != null) {
                        // Show the loaded bitmap only while the view is still attached.
                        imageView.setImageBitmap(bitmapRef.element as Bitmap?)
                    }
                }
            }
            25 -> {
                val job = receiver as QueuedJob
                val step = argument as JobStep
                // onStart runs before currentStep is assigned and onStepChanged runs after, so
                // that callback sees the new step.
                step.onStart.run()
                job.currentStep = step
                job.onStepChanged.run()
            }

            else -> {
                // Any kind not matched above ends here.
                val registry = receiver as JobRegistry
                val job = argument as QueuedJob
                // All registry changes and dispatches happen while holding the registry's monitor.
                synchronized(registry) {
                    // The snapshot is taken before this job is added, so the loop below dispatches
                    // only the jobs that were active before, and this job is dispatched once.
                    val snapshot = HashSet(registry.activeJobs)
                    // The job moves from the pending set to the active set.
                    registry.pendingJobs.remove(job)
                    registry.activeJobs.add(job)
                    val handle = job.currentStep?.handle
                    // Forget the key of a step whose state is not retained.
                    if (handle == null || !(handle.target as JobState).isRetained()) {
                        // A step with no handle, or whose state is not retained, loses its key
                        // mapping; a null key is never removed.
                        if (job.currentStep?.key() != null) {
                            registry.jobsByKey.remove(job.currentStep?.key())
                        }
                    }
                    // The new job is dispatched first, then every job that was active before it,
                    // in the snapshot's iteration order.
                    registry.dispatch(job)
                    for (queued in snapshot) {
                        registry.dispatch(queued as QueuedJob)
                    }
                }
            }
        }
    }
}
