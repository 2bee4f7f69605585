/*
 * Drives the "ridelink/glasses" method channel through DartSide the way Dart would, with
 * GlassesRadio installed on the Robolectric application and GlassesPeer.INSTANCE as the one pair
 * of glasses for the whole run. Each call is encoded with StandardMethodCodec and dispatched, and
 * its reply is then polled while the main looper advances in 20 ms steps. Events sent on
 * "ridelink/glasses_events" are gathered into a list that the tests read after settling. The tests
 * cover scanning, connecting, capture, album import, argument checks and deletion, and each one
 * ends with a disconnect.
 */
package glasses.channel

import android.os.Looper
import com.pridalia.ble.base.GlassesPeer
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.GlassesRadio
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** Runs the looper and lets the SDK's own threads answer, for [ms] of the app's time. */
fun DartSide.settle(ms: Long = 300) = repeat((ms / 20).toInt()) {
    // The brief real sleep gives threads outside the looper a chance to post their results before
    // looper time moves on. The default 300 ms runs 15 rounds, and 2_000 ms runs 100.
    Thread.sleep(2)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** A call whose answer may come later: its answer, or a FlutterException for an error. */
fun DartSide.ask(channel: String, method: String, args: Any? = null, ms: Long = 5_000): Any? {
    // NO_REPLY marks that no answer has come yet, because a successful reply can itself be null.
    var answer: Any? = DartSide.NO_REPLY
    val codec = StandardMethodCodec.INSTANCE
    // An error envelope makes decodeEnvelope throw a FlutterException, which is kept as the answer
    // so that callers can check its code.
    messenger.dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, args))) { reply ->
        answer = try { codec.decodeEnvelope(reply!!) } catch (e: FlutterException) { e }
    }
    // Time keeps passing only while no answer has come. With the default 5_000 ms that is at most
    // 250 slices of 20 ms, after which NO_REPLY is returned.
    for (i in 0 until ms / 20) if (answer == DartSide.NO_REPLY) settle(20)
    return answer
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class GlassesChannelTest {
    private lateinit var dart: DartSide
    private lateinit var events: List<Any?>
    /**
     * The simulated glasses' address, used to connect and to match scan and cleanup results.
     */
    private val mac = GlassesPeer.INSTANCE.address

    @Before
    fun start() {
        GlassesRadio.install(RuntimeEnvironment.getApplication())
        dart = DartSide()
        // The tests read this list after calls and settling, so it has to keep gathering events as
        // they are sent.
        events = dart.listen("ridelink/glasses_events")
    }

    /** The glasses (one pair for the whole run) are let go, as a user disconnects them. */
    @After
    fun stop() {
        glasses("disconnect")
        dart.settle()
    }

    private fun glasses(method: String, args: Any? = null, ms: Long = 5_000) = dart.ask("ridelink/glasses", method, args, ms)

    private fun connect() {
        // connect answers true at once, and settling lets the link come up before isConnected is
        // asked.
        assertEquals(true, glasses("connect", mapOf("mac" to mac)))
        dart.settle()
        assertEquals(true, glasses("isConnected"))
    }

    /**
     * The tests index the "counts" list as three numbers, where a photo raises the first and an
     * audio recording the third.
     */
    private fun counts() = (glasses("getMediaCounts") as Map<*, *>)["counts"] as List<*>

    @Test
    fun whatTheGlassesTakeIsImportedIntoTheAppsAlbum() {
        glasses("startScan")
        dart.settle()
        assertTrue(events.toString(), events.any { it is Map<*, *> && it["type"] == "device" && it["mac"] == mac })
        connect()
        // The name is HEYCYAN: followed by the MAC without colons, so AA:BB:CC:DD:EE:FF gives
        // HEYCYAN:AABBCCDDEEFF.
        assertEquals("HEYCYAN:" + mac.replace(":", ""), (glasses("getConnectionInfo") as Map<*, *>)["deviceName"])
        val before = counts()
        for (method in listOf("takePhoto", "startAudioRecord", "stopAudioRecord")) {
            assertEquals(true, glasses(method))
            dart.settle()
        }
        assertEquals(listOf(before[0] as Int + 1, before[1], before[2] as Int + 1), counts())
        assertEquals(true, glasses("syncAlbum", mapOf<String, Any>()))
        // The import gets 2_000 ms of app time, which is 100 settle rounds.
        dart.settle(2_000)
        val files = events.filterIsInstance<Map<*, *>>().filter { it["type"] == "albumFile" }.map { File(it["path"] as String) }
        // Every file on the glasses is imported exactly once, and the names are compared in sorted
        // order.
        assertEquals(GlassesPeer.INSTANCE.files().map { it.name }, files.map { it.name }.sorted())
        assertTrue(files.all { it.length() > 0 })
        // The recording's PCM lies beside it, so no file is left pending.
        val recording = files.last { it.name.endsWith(".opus") }
        assertTrue(File(recording.parent, recording.nameWithoutExtension + ".pcm").length() > 0)
        assertEquals(mapOf("type" to "albumComplete", "pendingFiles" to emptyList<String>()), events.last())
    }

    @Test
    fun commandsWaitForTheGlassesAndCheckTheirArguments() {
        // Before a connection exists, takePhoto fails with an error, getMediaCounts answers with a
        // reason map instead, and getDeviceMode reports "unknown".
        assertEquals("NOT_CONNECTED", (glasses("takePhoto") as FlutterException).code)
        assertEquals("not_connected", (glasses("getMediaCounts") as Map<*, *>)["reason"])
        assertEquals("unknown", glasses("getDeviceMode"))
        // A connect call with no "mac" entry is rejected, as is a video duration of zero seconds.
        assertEquals("BAD_ARGS", (glasses("connect", mapOf<String, Any>()) as FlutterException).code)
        connect()
        assertEquals("BAD_ARGS", (glasses("setVideoDuration", mapOf("seconds" to 0)) as FlutterException).code)
        assertEquals(true, glasses("startVideoRecord"))
        dart.settle()
        assertEquals("video", glasses("getDeviceMode"))
        assertEquals(true, glasses("stopVideoRecord"))
        dart.settle()
        assertEquals("idle", glasses("queryDeviceMode"))
    }

    @Test
    fun aDeleteCountsOnlyWhenTheGlassesCountDrops() {
        connect()
        glasses("takePhoto")
        dart.settle()
        val photo = GlassesPeer.INSTANCE.files().last { it.name.startsWith("IMG") }.name
        // The delete gets 20_000 ms, which is up to 1_000 polling slices. The photo that exists is
        // deleted, the unknown name is left in remaining, and the result is marked partial.
        val deleted = glasses("deleteAlbumFiles", mapOf("paths" to listOf(photo, "IMG9999.jpg")), 20_000) as Map<*, *>
        assertEquals(listOf(photo), deleted["deleted"])
        assertEquals(listOf("IMG9999.jpg"), deleted["remaining"])
        assertEquals("partial", deleted["status"])
        // Nothing lists the glasses' files: the counts can't confirm which are still there, and another device's
        // files are refused outright.
        val names = mapOf("names" to listOf(photo), "expectedMac" to mac)
        assertEquals("manifest_unavailable", (glasses("reconcileAlbumCleanup", names) as Map<*, *>)["reason"])
        // Adding a pair with the same key replaces expectedMac, so only the address differs from
        // the first request.
        val other = names + ("expectedMac" to "AA:BB:CC:DD:EE:FF")
        assertEquals("connection_changed", (glasses("reconcileAlbumCleanup", other) as Map<*, *>)["reason"])
    }

    @Test
    fun aCancelledImportLeavesTheNextDeleteRunning() {
        connect()
        glasses("takePhoto")
        dart.settle()
        val photo = GlassesPeer.INSTANCE.files().last { it.name.startsWith("IMG") }.name
        // The import is cancelled as soon as it is asked for, before the glasses answer it.
        dart.messenger.dispatchFromDart("ridelink/glasses",
            StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall("syncAlbum", emptyMap<String, Any>()))) {}
        // The syncAlbum dispatched above has a reply handler that does nothing, so the cancel is
        // sent while the import is still open. The delete that follows must still complete.
        assertEquals(true, glasses("cancelAlbumSync"))
        dart.settle(2_000)
        val deleted = glasses("deleteAlbumFiles", mapOf("paths" to listOf(photo)), 20_000) as Map<*, *>
        assertEquals(listOf(photo), deleted["deleted"])
    }
}
