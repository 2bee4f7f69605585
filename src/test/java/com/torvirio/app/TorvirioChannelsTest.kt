/*
 * Tests the main activity's channels through DartSide, idling the main looper by hand between
 * calls. later() sends a call without waiting and returns a reader for its answer, await() idles
 * the looper until a condition holds or five seconds pass, and startServices() starts the services
 * the app asked for. The tests cover the settings return ticket across recreation, GPX files from
 * view intents, network events, payment capabilities, location status, meeting recording and
 * export through the 53178 picker, and the 9001 alert results.
 */
package com.torvirio.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import app.meeting.CallNotificationHandler
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The torvirio/ channels, MainActivity's start state, its GPX intents and its 9001 and 53178 results. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class, PhoneAudio::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class TorvirioChannelsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val codec = StandardMethodCodec.INSTANCE

    /** A call whose answer may come later: the returned function gives it (an error as its code), or NO_REPLY. */
    private fun DartSide.later(channel: String, method: String, args: Any? = null): () -> Any? {
        // Starts as NO_REPLY; the callback replaces it with the decoded value or, on an error
        // envelope, with the error's code.
        var answer: Any? = DartSide.NO_REPLY
        messenger.dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, args))) { reply ->
            answer = try { codec.decodeEnvelope(reply!!) } catch (e: FlutterException) { e.code }
        }
        // One idle runs what the call posted to the main looper; the returned reader still sees an
        // answer that comes afterwards.
        idle()
        return { answer }
    }

    /** Runs the main looper until [done] (background threads post to it), for at most five seconds. */
    private fun DartSide.await(done: () -> Boolean) {
        // A wall-time deadline: each round sleeps 10 ms for background threads, then idles the
        // main looper; on timeout it just returns and the caller's asserts fail.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
    }

    /** Starts the services the app asked for, as Android does. */
    private fun startServices() = generateSequence { shadowOf(app).nextStartedService }.map { intent ->
        Robolectric.buildService(MeetingRecordingService::class.java, intent).create().startCommand(0, 1)
    }.toList()

    /**
     * The recording path under the data directory, one directory per user and record id.
     */
    private fun meetingFile(user: String, record: String) = File(app.applicationInfo.dataDir, "app_flutter/meetings/$user/$record/audio.wav")

    @Test
    fun aSettingsReturnTicketOutlivesTheActivityOnce() {
        val dart = DartSide()
        // remember needs both accountId and seriesId; with one left out it errors with
        // INVALID_ARGUMENTS.
        assertEquals("INVALID_ARGUMENTS", (dart.call("torvirio/settings_return", "remember", mapOf("accountId" to "a1")) as FlutterException).code)
        val ticket = dart.call("torvirio/settings_return", "remember", mapOf("accountId" to "a1", "seriesId" to "s1"))
        // Within the same activity consume gives nothing: the ticket comes back only after
        // recreation.
        assertNull(dart.call("torvirio/settings_return", "consume"))
        // Settings opened: Android saves MainActivity's state and recreates it on return.
        val back = DartSide(dart.controller.recreate())
        assertEquals(ticket, (back.call("torvirio/settings_return", "consume") as Map<*, *>)["ticket"])
        // A second consume gives null: the ticket is handed out once.
        assertNull(back.call("torvirio/settings_return", "consume"))
    }

    @Test
    fun aViewIntentStartsWithoutTheSavedTicket() {
        val dart = DartSide()
        dart.call("torvirio/settings_return", "remember", mapOf("accountId" to "a1", "seriesId" to "s1"))
        // The state saved with a ticket in it goes to a new activity started by a view intent,
        // which does not hand the ticket back.
        val saved = Bundle().also { dart.controller.saveInstanceState(it) }
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(File(app.cacheDir, "route.gpx")))
        val again = DartSide(Robolectric.buildActivity(MainActivity::class.java, view).setup(saved))
        assertNull(again.call("torvirio/settings_return", "consume"))
    }

    @Test
    fun gpxFilesOpenedWithTheAppReachDart() {
        val first = File(app.cacheDir, "morning.gpx").apply { writeText("<gpx>morning</gpx>") }
        val dart = DartSide(Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(first))).setup())
        // The launch intent's file waits for Dart's listen.
        val gpx = dart.listen("ridelink/gpx_intent_events")
        dart.await { gpx.isNotEmpty() }
        val notGpx = File(app.cacheDir, "notes.txt").apply { writeText("notes") }
        // A view intent for a file that is not GPX sends nothing, so only the two GPX contents
        // arrive, in order.
        dart.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.fromFile(notGpx)))
        dart.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.fromFile(File(app.cacheDir, "evening.gpx").apply { writeText("<gpx>evening</gpx>") })))
        dart.await { gpx.size >= 2 }
        assertEquals(listOf("<gpx>morning</gpx>", "<gpx>evening</gpx>"), gpx)
    }

    @Test
    fun networkEventsFollowTheDefaultNetwork() {
        val dart = DartSide()
        val events = dart.listen("torvirio/backend_network_events")
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        // The single network callback the channel registered, driven by hand.
        val watcher = shadowOf(manager).networkCallbacks.single()
        watcher.onAvailable(network)
        dart.idle()
        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).setDefaultNetworkActive(false)
        watcher.onLost(network)
        dart.idle()
        // Online, online, then offline once the active network info is cleared and onLost is
        // called.
        assertEquals(listOf(true, true, false), events.map { (it as Map<*, *>)["online"] })
    }

    @Test
    fun paymentIsTriedOnTheStandInsAndStaysUnpaid() {
        // No installer recorded, which allows payment; the next test records an installer and gets
        // allowed false.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // Both payment apps' package names are installed, so capabilities reports each present.
        for (name in listOf("com.tencent.mm", "com.eg.android.AlipayGphone")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        val dart = DartSide()
        assertEquals(mapOf("allowed" to true, "wechat" to true, "alipay" to true, "alipayEnvironment" to "production"),
            dart.call("torvirio/domestic_payment", "capabilities"))
        // This pay call answers later, through the main looper, and ends cancelled.
        val alipay = dart.later("torvirio/domestic_payment", "pay", mapOf("channel" to "alipay", "payload" to mapOf("orderString" to "order=1")))
        dart.await { alipay() != DartSide.NO_REPLY }
        assertEquals("cancelled", alipay())
        val wechat = mapOf("appId" to "YOUR_WECHAT_APP_ID", "partnerId" to "p1", "prepayId" to "w1", "packageValue" to "Sign=WXPay",
            "nonceStr" to "n1", "timeStamp" to "1700000000", "sign" to "s1")
        // The other channel answers failed at once for this payload.
        assertEquals("failed", dart.call("torvirio/domestic_payment", "pay", mapOf("channel" to "wechat", "payload" to wechat)))
    }

    @Test
    fun anInstallFromPlayOffersNoPayment() {
        // With an installer recorded for the app, capabilities is not allowed and pay answers
        // unavailable.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        val dart = DartSide()
        assertEquals(false, (dart.call("torvirio/domestic_payment", "capabilities") as Map<*, *>)["allowed"])
        assertEquals("unavailable", dart.call("torvirio/domestic_payment", "pay", mapOf("channel" to "alipay", "payload" to mapOf("orderString" to "order=1"))))
    }

    @Test
    fun locationStatusAnswersFromTheDevice() {
        // Only coarse location is granted, so approximate is true and precise false.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(mapOf("serviceEnabled" to true, "precise" to false, "approximate" to true),
            DartSide().call("torvirio/location_status", "getStatus"))
    }

    @Test
    fun aMeetingIsRecordedToAWavFileAndStreamed() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val dart = DartSide()
        val events = dart.listen("torvirio/meeting_recorder/events")
        val wav = meetingFile("u1", "r1")
        // start answers later; the recording runs in the service it asks for, which
        // startServices() has to start.
        val started = dart.later("torvirio/meeting_recorder", "start", mapOf("path" to wav.path, "notification" to "Weekly sync"))
        val service = startServices().single()
        // Waits for the start answer and at least two audio events.
        dart.await { started() != DartSide.NO_REPLY && events.size >= 2 }
        assertEquals(true, started())
        assertEquals("Weekly sync", shadowOf(service.get()).lastForegroundNotification.extras.getString("android.text"))
        val durationMs = (dart.call("torvirio/meeting_recorder", "stop") as Number).toLong()
        // Reads the little-endian 32-bit field at byte 40, which must count every byte after the
        // 44-byte header.
        val data = ByteBuffer.wrap(wav.readBytes(), 40, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong()
        assertEquals(wav.length() - 44, data)
        // The duration stop returns, in ms, equals that count divided by 32, by integer division.
        assertEquals(data / 32, durationMs)
        // Every block written to the file went to Dart as an audio event.
        assertEquals(data, events.sumOf { ((it as Map<*, *>)["pcm"] as ByteArray).size.toLong() })
    }

    @Test
    fun theRecorderIsBusyWhileRecordingAndPausesWhenItsServiceGoes() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val dart = DartSide()
        val events = dart.listen("torvirio/meeting_recorder/events")
        val started = dart.later("torvirio/meeting_recorder", "start", mapOf("path" to meetingFile("u1", "r2").path))
        val service = startServices().single()
        dart.await { started() != DartSide.NO_REPLY }
        // A second start while one is recording answers MICROPHONE_BUSY.
        assertEquals("MICROPHONE_BUSY", (dart.call("torvirio/meeting_recorder", "start", mapOf("path" to meetingFile("u1", "r3").path)) as FlutterException).code)
        // Destroying the service pauses the recording: the last event is paused with reason
        // interrupted, durationMs left out of the comparison.
        service.destroy()
        assertEquals(mapOf("type" to "paused", "reason" to "interrupted"), (events.last() as Map<*, *>) - "durationMs")
    }

    @Test
    fun aMeetingFileIsSavedWhereThePickerSaysAndOpensAgain() {
        // DocumentsStandIn lets the picked document URI be written; the saved bytes are then read
        // back from external storage.
        DocumentsStandIn.install()
        val dart = DartSide()
        // 44 + 3200 bytes in a counting pattern, so the copy can be compared byte for byte.
        val wav = meetingFile("u1", "r1").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(44 + 3200) { it.toByte() }) }
        val args = mapOf("kind" to "audio", "fileName" to "Weekly sync.wav", "sourcePath" to wav.path, "userId" to "u1", "recordId" to "r1")
        val saved = dart.later("torvirio/meeting_file_export", "saveFile", args)
        // saveFile opens the create-document picker for request 53178.
        val picker = shadowOf(dart.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to 53178, picker.intent.action to picker.requestCode)
        val document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADocuments%2FWeekly%20sync.wav")
        shadowOf(dart.activity).callOnActivityResult(53178, Activity.RESULT_OK, Intent().setData(document))
        dart.await { saved() != DartSide.NO_REPLY }
        val answer = saved() as Map<*, *>
        // The handle is compared apart since its value is not fixed; it is used below to open the
        // file again.
        assertEquals(mapOf("saved" to true, "fileName" to "Weekly sync.wav", "location" to "picker"), answer - "handle")
        assertArrayEquals(wav.readBytes(), File(Environment.getExternalStorageDirectory(), "Documents/Weekly sync.wav").readBytes())
        val open = mapOf("handle" to answer["handle"], "userId" to "u1", "recordId" to "r1")
        // The handle opens only for the user and record it was saved for: record r2 gives false.
        assertEquals(false, dart.call("torvirio/meeting_file_export", "openSavedFile", open + ("recordId" to "r2")))
        assertEquals(true, dart.call("torvirio/meeting_file_export", "openSavedFile", open))
        // Opening starts an activity on the picked document's URI.
        assertEquals(document, shadowOf(dart.activity).nextStartedActivity.data)
    }

    @Test
    fun aCancelledOrNonDocumentPickSavesNothing() {
        val dart = DartSide()
        val wav = meetingFile("u1", "r1").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(48)) }
        val args = mapOf("kind" to "audio", "fileName" to "a.wav", "sourcePath" to wav.path, "userId" to "u1", "recordId" to "r1")
        val cancelled = dart.later("torvirio/meeting_file_export", "saveFile", args)
        // A cancelled pick answers false at once: the reader is checked straight after the result.
        shadowOf(dart.activity).callOnActivityResult(53178, Activity.RESULT_CANCELED, null)
        assertEquals(false, cancelled())
        val notDocument = dart.later("torvirio/meeting_file_export", "saveFile", args)
        // An OK result whose URI is a plain file, not a document, fails with EXPORT_FAILED.
        shadowOf(dart.activity).callOnActivityResult(53178, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "a.wav"))))
        assertEquals("EXPORT_FAILED", notDocument())
    }

    @Test
    fun anAlertResultAnswersTheIncomingCall() {
        val dart = DartSide()
        // MainActivity's alert handler (the intercom channel's calls reach it).
        val alerts = CallNotificationHandler.activityRef!!.get()!!
        var answer: Any? = null
        alerts.onMethodCall(MethodCall("showIncomingCall", mapOf("owner" to "o1", "name" to "Ada")), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String, message: String?, details: Any?) { answer = code }
            override fun notImplemented() {}
        })
        // showIncomingCall starts an alert activity carrying an alertId extra.
        val alertId = shadowOf(app).nextStartedActivity.getLongExtra("alertId", -1L)
        // A 9001 result for a different alertId is ignored and leaves the call unanswered.
        shadowOf(dart.activity).callOnActivityResult(9001, Activity.RESULT_OK, Intent().putExtra("alertId", alertId + 1).putExtra("action", "accept"))
        assertNull(answer)
        shadowOf(dart.activity).callOnActivityResult(9001, Activity.RESULT_OK, Intent().putExtra("alertId", alertId).putExtra("action", "accept"))
        // The result with the matching alertId answers the call with its action.
        assertEquals("accept", answer)
    }
}
