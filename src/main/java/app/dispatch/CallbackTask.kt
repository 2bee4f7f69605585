/*
 * A Runnable that holds one deferred callback and, when run, uses its integer kind to pick a
 * branch, cast target and payload to that branch's types and call into them. The branches cover
 * several jobs: ending or handling a BLE scan on a glasses channel, forwarding camera and album
 * completions, disconnecting profiles, relaying link events, finishing or interrupting a meeting
 * recording, dispatching output events to players, reporting upload or download failures, and
 * resetting channel state. Depending on the branch, sessionId is a generation token compared with
 * the target's current epoch, a timestamp, or a plain argument. Where it is a token, a stale task
 * returns without effect. The casts are not checked against kind, so a task built with a
 * mismatched target or payload throws ClassCastException when run.
 */
package app.dispatch

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.location.LocationManager
import android.media.AudioDeviceInfo
import android.os.Build
import android.util.Log
import app.actions.ProfileAction
import app.analytics.EventTask
import media.AudioUtil
import io.flutter.plugin.common.MethodChannel
import app.camera.AlbumDownloadController
import app.camera.CaptureRequest2
import app.editor.track.ConnectionTask
import app.info.PlayerInfo
import app.media.CameraCallbackHolder
import app.meeting.GlassesPlatform
import app.meeting.InputRoute
import app.meeting.MeetingRecorder
import app.profile.ProfileTask
import app.result.ResultFactory
import app.text.TextDecoder
import app.transfer.DownloadTask
import app.transfer.UploadTask
import com.dravelio.glasses.scan.CRPScanRecordParser
import com.dravelio.glasses.scan.bean.CRPScanDevice
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.util.Locale
import kotlin.jvm.internal.Ref
import unnamed.PlayerDispatcher

/**
 * All four fields are set once by a constructor and only read in run, where kind decides how
 * target, payload and sessionId are interpreted.
 */
class CallbackTask : Runnable {
    /**
     * Values 0 to 12 have their own branches in run; 13, and any other value, falls through to the
     * final else branch.
     */
    val kind: Int
    val target: Any?
    val payload: Any?
    val sessionId: Long

    /**
     * Takes the same values as the next constructor, but with payload before sessionId, so the
     * position of the Long argument decides which overload a caller gets.
     */
    constructor(target: Any?, payload: Any?, sessionId: Long, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.sessionId = sessionId
    }

    constructor(target: Any?, sessionId: Long, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.sessionId = sessionId
        this.payload = payload
    }

    /**
     * Fixes kind at 13, which run handles in its else branch: it clears the channel's initialized
     * flag and replies true on the given result.
     */
    constructor(sessionId: Long, target: glasses.channel.GlassesChannel, payload: MethodChannel.Result) {
        this.kind = 13
        this.sessionId = sessionId
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            // Kind 0 ends a scan; sessionId is the scan epoch the task was created for, and
            // payload is the SDK's list of results, which may be null.
            0 -> {
                val channel = target as GlassesChannel
                val taskId = sessionId
                val list = payload as List<*>?
                if (channel.disposed || taskId != channel.scanEpoch || !channel.scanning) {
                    return
                }
                // Cleared before logging and sending, so a later kind 0 or kind 1 task for the
                // same epoch returns at its guard.
                channel.scanning = false
                // 记录系统定位开关状态（API 28 起可读），写入扫描结束诊断。
                val locationOn: Boolean? = try {
                    // isLocationEnabled is read only on API 28 and above; older devices, a missing
                    // service or any throw leave the value null, and the log then prints null.
                    val lm = channel.activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    if (android.os.Build.VERSION.SDK_INT >= 28 && lm != null) lm.isLocationEnabled else null
                } catch (_: Throwable) {
                    null
                }
                // sdkCount counts the list passed in (0 when null), while the three counts below
                // come from the per-MAC observations built by kind 1, so the two figures can
                // differ.
                val sdkCount = list?.size ?: 0
                val uiList = channel.scanResults.observations.values
                val named = uiList.count { it.names.isNotEmpty() }
                val hasNameAdv = uiList.count { it.hasName }
                val complete = uiList.count { it.complete }
                channel.logDiag(
                    "扫描结束：SDK 上报 $sdkCount 台，已上屏 $named 台；系统定位开关=$locationOn（HyperOS/部分 ROM 关定位则 BLE 扫描零结果）；非空命名 $hasNameAdv 台，完整广播名 $complete 台"
                )
                channel.sendEvent(mapOf("type" to "scanStop"), taskId)
            }
            1 -> {
                val channel = target as GlassesChannel
                val taskId = sessionId
                val device = payload as CRPScanDevice
                if (channel.disposed || taskId != channel.scanEpoch || !channel.scanning) {
                    return
                }
                // Reading the device can throw SecurityException; the task logs it and drops the
                // result.
                val dev = try { device.device } catch (e: SecurityException) { Log.w("DraveLioGlassesChannel", "scan device read denied", e); null } ?: return
                // The MAC is the key for the per-device observation, so a result whose address is
                // unreadable or empty cannot be tracked and is dropped.
                val mac = try { dev.address ?: "" } catch (_: SecurityException) { "" }
                if (mac.isEmpty()) {
                    channel.logDiag("设备被丢弃：MAC 读取失败（BLUETOOTH_CONNECT 权限缺失？）")
                    return
                }
                val cachedName = try { dev.name } catch (_: SecurityException) { null }
                // 从广播数据中取第一个短名 (0x08) 和第一个完整名 (0x09)，按严格 UTF-8 解码。
                val scanRecord = device.scanRecord
                var shortName: String? = null
                var completeName: String? = null
                if (scanRecord != null) {
                    var offset = 0
                    // Walks the advertising structures, each a length byte followed by that many
                    // bytes, the first being the type; for example, bytes 05 09 followed by four
                    // data bytes give length 5, type 0x09, data at offsets 2 to 5, and a next
                    // offset of 6.
                    while (offset < scanRecord.size) {
                        val length = scanRecord[offset].toInt() and 0xff
                        // A zero length marks the padding at the end, and a length running past
                        // the array stops parsing instead of reading out of bounds.
                        if (length == 0 || length > scanRecord.size - offset - 1) {
                            break
                        }
                        val type = scanRecord[offset + 1].toInt() and 0xff
                        // length > 1 ensures the structure carries at least one data byte after
                        // its type byte.
                        if (length > 1 && (type == 0x09 || type == 0x08)) {
                            val decoded = try {
                                val action = CodingErrorAction.REPORT
                                TextDecoder.normalize(
                                    Charsets.UTF_8.newDecoder()
                                        .onMalformedInput(action)
                                        .onUnmappableCharacter(action)
                                        .decode(ByteBuffer.wrap(scanRecord, offset + 2, length - 1))
                                        .toString()
                                )
                            } catch (_: CharacterCodingException) {
                                null
                            }
                            // A decode failure leaves the name null, so a later valid structure of
                            // the same type can still fill it.
                            if (type == 0x09 && completeName == null) {
                                completeName = decoded
                            }
                            if (type == 0x08 && shortName == null) {
                                shortName = decoded
                            }
                        }
                        offset += length + 1
                    }
                }
                // 候选名：设备缓存名、广播短名、广播完整名。
                val candidate = listOfNotNull(
                    TextDecoder.normalize(cachedName)?.let { AdvertisementName(it, 1, "cached") },
                    shortName?.let {
                        AdvertisementName(it, 2, "short")
                    },
                    completeName?.let {
                        AdvertisementName(it, 3, "complete")
                    }
                ).fold<AdvertisementName, AdvertisementName?>(null) { selected, next ->
                    when {
                        // 同一名字家族（互相包含）且长度不同时取更长者；否则取来源等级更高者。
                        selected == null -> next
                        selected.value.uppercase(Locale.ROOT).let { selectedKey ->
                            val nextKey = next.value.uppercase(Locale.ROOT)
                            next.value.length != selected.value.length &&
                                (nextKey.contains(selectedKey) || selectedKey.contains(nextKey))
                        } -> if (next.value.length > selected.value.length) next else selected
                        next.rank > selected.rank -> next
                        else -> selected
                    }
                } ?: AdvertisementName("", 0, "none")
                val name = candidate.value
                // An observation is created even for unnamed results, so the end-of-scan log also
                // counts MACs that never showed a name.
                val observation = channel.scanResults.observations.getOrPut(mac) { AudioFilterObserver() }
                if (name.isNotEmpty()) observation.hasName = true
                if (candidate.source == "complete") observation.complete = true
                // 只把尚未上屏的新名字上报；每个来源等级最多上报 2 个名字。
                val accepted = if (name.isEmpty()) null else {
                    val bestKey = observation.bestName.uppercase(Locale.ROOT)
                    val nameKey = name.uppercase(Locale.ROOT)
                    val sameAdvertisementFamily = bestKey.isNotEmpty() && (
                        nameKey.contains(bestKey) || bestKey.contains(nameKey)
                    )
                    when {
                        // 首个名字、同一家族中更长的名字、非同一家族且等级不低的名字，
                        // 或同名但等级更高的名字，都会更新最佳名。
                        observation.bestName.isEmpty() ||
                            (sameAdvertisementFamily && name.length > observation.bestName.length) ||
                            (!sameAdvertisementFamily && candidate.rank >= observation.bestRank) ||
                            (nameKey == bestKey && candidate.rank > observation.bestRank) -> {
                            observation.bestRank = candidate.rank
                            observation.bestName = name
                            // The best name is updated even when it was sent before, but returning
                            // null keeps the same name from being sent twice.
                            if (name in observation.names) {
                                null
                            } else {
                                // Caps sends at two distinct names per rank; a third new rank-3
                                // name still becomes bestName but gets no event.
                                val uniqueRankCount = observation.rankCounts[candidate.rank] ?: 0
                                if (uniqueRankCount < 2) {
                                    observation.names.add(name)
                                    observation.rankCounts[candidate.rank] = uniqueRankCount + 1
                                    candidate
                                } else null
                            }
                        }
                        else -> null
                    }
                }
                if (accepted != null) {
                    // The firmware type is parsed only for names that will be sent; a parse
                    // failure is logged and the key is left out.
                    val profileType = try {
                        CRPScanRecordParser.parseScanRecord(device.scanRecord)?.firmwareType
                    } catch (e: Throwable) { Log.w("DraveLioGlassesChannel", "parse scan record failed", e); null }
                    // The same MAC goes under mac, hardwareMac and platformAddress.
                    val event: MutableMap<String, Any?> = mutableMapOf(
                        "type" to "device",
                        "name" to accepted.value,
                        "mac" to mac,
                        "nameSource" to accepted.source,
                        "nameRank" to accepted.rank,
                        "hardwareMac" to mac,
                        "platformAddress" to mac,
                        "rssi" to device.rssi,
                    )
                    if (!profileType.isNullOrEmpty()) event["firmwareType"] = profileType
                    channel.sendEvent(event, taskId)
                }
            }
            // Kind 6 passes the capture session from payload, -1 as the second argument and
            // sessionId as the third.
            6 -> {
                val holder = target as CameraCallbackHolder
                val sessionIdLong = payload as CameraCaptureSession
                holder.callback.onCaptureSequenceCompleted(sessionIdLong, -1, sessionId)
            }
            // Kind 7 completes the album download for the request in payload, with sessionId as
            // the second argument.
            7 -> (target as AlbumDownloadController).complete(payload as CaptureRequest2, sessionId)
            9 -> {
                val platform = target as GlassesPlatform
                val mac = payload as String
                // Kind 9 disconnects profiles for the MAC in payload, passing sessionId first.
                platform.disconnectProfiles(sessionId, mac)
            }
            8 -> {
                val platform = target as GlassesPlatform
                val monitorToken = sessionId
                val event = payload as Map<String, Any?>
                // Kind 8 relays an event only while the platform is alive, its monitor token still
                // matches, and its receiver is registered.
                if (platform.disposed || monitorToken != platform.monitorToken || platform.aclReceiver == null) return
                platform.eventSink?.onEvent(event)
                // Iterates over a copy of the channel callbacks, so a callback that changes
                // attachedChannels does not disturb the loop.
                for (pending in platform.attachedChannels.values.toList()) pending(event)
            }
            10 -> {
                val recorder = target as MeetingRecorder
                val routeTask = sessionId
                val (frozenRoute, utteranceId) = payload as Pair<InputRoute, String>
                // Kind 10 finishes a recording only if the route task is current, recording is
                // still on, and the selected device still equals the route frozen into the task.
                if (!(recorder.isCurrent(routeTask) && recorder.recording && recorder.selectedDevice == frozenRoute)) return
                // Cancels the stop timeout so it cannot also end this recording.
                recorder.stopTimeoutTask?.let { recorder.handler.removeCallbacks(it) }
                recorder.stopTimeoutTask = null
                val result = recorder.pendingResult
                // Taking and clearing pendingResult before replying means the result is answered
                // at most once; if another path already took it, result is null and nothing is
                // sent.
                recorder.pendingResult = null
                val segmentStore = recorder.segmentStore
                val generation = recorder.generation
                // 仅当仍是同一代次时标记结束。
                synchronized(segmentStore) {
                    if (segmentStore.generation == generation) {
                        segmentStore.active = false
                    }
                }
                // Integer division: 64000 bytes written give 2000, and 31 bytes give 0.
                val durationMs = recorder.bytesWritten / 32
                val inputKind = when {
                    frozenRoute.type == AudioDeviceInfo.TYPE_BUILTIN_MIC -> "phone"
                    MeetingRecorder.isBluetoothType(frozenRoute.type) -> "bluetooth"
                    else -> "other"
                }
                result?.success(mapOf("inputName" to utteranceId, "inputKind" to inputKind, "durationMs" to durationMs))
            }
            11 -> {
                val recorder = target as MeetingRecorder
                val error = payload as Exception
                if (recorder.isCurrent(sessionId)) {
                    // Type checks come before message checks, so a SecurityException or
                    // IOException maps by type whatever its message says.
                    val reason = when {
                        error is SecurityException -> "bluetooth_denied"
                        error is IOException -> "storage_error"
                        error.message == "BLUETOOTH_UNAVAILABLE" -> "bluetooth_unavailable"
                        error.message == "INPUT_CHANGED" -> "input_changed"
                        error.message == "INTERRUPTED" -> "interrupted"
                        else -> "recorder_error"
                    }
                    recorder.onInterrupted(reason)
                }
            }
            12 -> {
                val recorder = target as MeetingRecorder
                val route = payload as Ref.ObjectRef<String>
                // Kind 12 acts only while a result is still pending; the route value "bluetooth"
                // chooses BLUETOOTH_UNAVAILABLE, and any other value chooses INPUT_CHANGED, the
                // same strings kind 11 maps by message.
                if (recorder.isCurrent(sessionId) && recorder.pendingResult != null) {
                    val error =
                        if (route.element == "bluetooth") "BLUETOOTH_UNAVAILABLE" else "INPUT_CHANGED"
                    recorder.stopRecording(error)
                }
            }
            // Kind 2 uses sessionId as a timestamp and dispatches an EventTask whose last argument
            // is 0, then sends a listener event only if this output is still the player's current
            // one, compared by identity.
            2 -> {
                val connectionTask = target as ConnectionTask
                val output = payload
                val timestamp = sessionId
                val listener = connectionTask.listener
                val level = AudioUtil.level
                val player = listener.player
                val dispatcher = player.eventDispatcher
                val eventTime = dispatcher.createEventTime()
                dispatcher.dispatch(eventTime, 26, EventTask(eventTime, output, timestamp, 0))
                if (player.currentOutput === output) {
                    player.listeners.sendEvent(26, PlayerDispatcher(20))
                }
            }
            // Kind 3 mirrors kind 2 through the media service, with 1 as the EventTask's last
            // argument and an identity check against the state's current output.
            3 -> {
                val profileTask = target as ProfileTask
                val output = payload
                val timestamp = sessionId
                val binding = profileTask.binding
                val tag = PlayerInfo.tag
                val state = binding.state
                val service = state.mediaService
                val eventTime = service.createEventTime()
                service.dispatch(eventTime, 26, EventTask(eventTime, output, timestamp, 1))
                if (state.currentOutput === output) {
                    state.listeners.sendEvent(26, ProfileAction(24))
                }
            }
            4 -> {
                val uploadTask = target as UploadTask
                val failure = payload as Exception
                // Kind 4 wraps the exception into a failure result keyed by sessionId for the
                // upload's sink; kind 5 does the same for downloads.
                uploadTask.resultSink.accept(ResultFactory.failure(sessionId, failure))
            }
            5 -> {
                val downloadTask = target as DownloadTask
                val failure = payload as Exception
                downloadTask.resultSink.accept(ResultFactory.failure(sessionId, failure))
            }
            else -> {
                // Kind 13, and any unlisted kind, lands here and casts target to the channel and
                // payload to a method result.
                val channel = target as glasses.channel.GlassesChannel
                val taskId = sessionId
                val result = payload as MethodChannel.Result
                // pendingRecordMode is reset to -1 only if no newer connection has started since
                // the task was made, but initialized is cleared and true is replied every time.
                if (taskId == channel.connectGeneration) {
                    channel.pendingRecordMode = -1
                }
                channel.initialized = false
                result.success(true)
            }
        }
    }
}
