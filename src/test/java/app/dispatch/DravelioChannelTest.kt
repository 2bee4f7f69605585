/*
 * Drives the ridelink/glasses_dravelio method channel from a DartSide against the GlassesRadio
 * installed on the test application, and checks both the replies and the maps that arrive on the
 * events channel. The helpers build on each other: call returns a decoded reply, ofType picks
 * events by their type key, connect runs initSdk and connect with sessionGeneration 1 and then
 * settles, and importOnePhoto adds a photo and an album sync on top. Replies that come only after
 * the device has acted are taken through callLater and read after a later settle. Every test but
 * the refusal test calls initSdk first, and the channel refuses a scan without it.
 */
package app.dispatch

import android.provider.Settings
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.GlassesRadio
import com.torvirio.app.settle
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** ridelink/glasses_dravelio through MainActivity's channel, with the stand-in glasses in range. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class DravelioChannelTest {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the radio is
     * installed before the DartSide below is built.
     */
    init {
        GlassesRadio.install(RuntimeEnvironment.getApplication())
    }

    private val dart = DartSide()
    /**
     * Every assertion on events reads this collection; ofType filters it, and first, last and
     * single then pick in its iteration order.
     */
    private val events = dart.listen(EVENTS)

    /**
     * Returns the decoded reply; on an error reply the tests cast the result to FlutterException
     * and read its code. args defaults to null, as in the bare takePhoto call that is refused with
     * NOT_CONNECTED.
     */
    private fun call(method: String, args: Map<String, Any?>? = null) = dart.call(CHANNEL, method, args)

    /** A call answered later: the answer is read once the device has done its part. */
    private fun callLater(method: String, args: Map<String, Any?>): () -> Any? {
        // Holds NO_REPLY until the reply callback runs, so the closure below can tell a missing
        // answer from a null one.
        var answer: Any? = DartSide.NO_REPLY
        // The call is encoded with the standard codec and dispatched as though it came from Dart;
        // decodeEnvelope returns the success value, or throws FlutterException if the reply is an
        // error envelope.
        dart.messenger.dispatchFromDart(CHANNEL, CODEC.encodeMethodCall(MethodCall(method, args))) {
            answer = CODEC.decodeEnvelope(it!!)
        }
        // The closure reads answer each time it is invoked, so calling it after settle sees the
        // reply, and calling it twice returns the same value.
        return { answer }
    }

    /**
     * Events that are not maps are dropped, and only maps whose type entry equals the argument are
     * kept; ofType("battery") yields every battery event, of which the tests read the last.
     */
    private fun ofType(type: String) = events.filterIsInstance<Map<*, *>>().filter { it["type"] == type }

    /**
     * Shared setup for everything that needs a link: connect must answer true, and settle(1500)
     * comes before any command is sent.
     */
    private fun connect() {
        call("initSdk")
        assertEquals(true, call("connect", mapOf("mac" to GlassesRadio.ADDRESS, "sessionGeneration" to 1)))
        settle(1500)
    }

    /**
     * Reads the photo entry of the getMediaCounts reply, which must be a map; the tests expect 1
     * after a photo and 0 once an import is committed.
     */
    private fun photoCount() = (call("getMediaCounts", mapOf("sessionGeneration" to 1)) as Map<*, *>)["photo"]

    /**
     * Returns the single albumComplete event; its cleanupToken is what the import tests pass to
     * finishAlbumImport or releaseAlbumImport.
     */
    private fun importOnePhoto(): Map<*, *> {
        connect()
        call("takePhoto", mapOf("sessionGeneration" to 1))
        settle(500)
        // With retainForCommit true the originals stay on the glasses after the sync; the tests
        // below show they go only on finishAlbumImport and stay on releaseAlbumImport.
        call("syncAlbum", mapOf("sessionGeneration" to 1, "albumSessionId" to "a", "retainForCommit" to true))
        settle(4000)
        return ofType("albumComplete").single()
    }

    @Test
    fun scansConnectsTakesAPhotoAndPowersOff() {
        call("initSdk")
        assertEquals(true, call("startScan"))
        settle(600)
        assertEquals(GlassesRadio.ADDRESS, ofType("device").first()["mac"])
        call("stopScan")
        assertEquals(true, call("connect", mapOf("mac" to GlassesRadio.ADDRESS, "sessionGeneration" to 1)))
        settle(1500)
        assertEquals(true, call("isConnected"))
        assertEquals(86, ofType("battery").last()["battery"])
        assertEquals(true, call("takePhoto", mapOf("sessionGeneration" to 1, "commandId" to "p")))
        settle(500)
        assertEquals(1, photoCount())
        assertEquals("idle", call("queryDeviceMode"))
        // The calls the platform answers go through this channel too.
        call("openSystemSettings")
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        call("powerOff", mapOf("sessionGeneration" to 1))
        settle(300)
        // powerOff is checked through the events stream: the newest connection event must report
        // connected false.
        assertEquals(false, ofType("connection").last()["connected"])
    }

    @Test
    fun anImportCommittedDeletesTheOriginalsFromTheGlasses() {
        val complete = importOnePhoto()
        val file = ofType("albumFile").single()
        // The finish call carries the token from albumComplete, the receipt of the one imported
        // file and the address expected on the other end; its answer is read only after the settle
        // that follows.
        val answer = callLater(
            "finishAlbumImport",
            mapOf(
                "sessionGeneration" to 1, "cleanupToken" to complete["cleanupToken"], "receipts" to listOf(file["receipt"]),
                "expectedMac" to GlassesRadio.ADDRESS,
            ),
        )
        settle(3000)
        assertEquals("deleted", (answer() as Map<*, *>)["status"])
        assertEquals(listOf(file["originName"]), (answer() as Map<*, *>)["deleted"])
        // Committing removes the original from the glasses while the imported file stays on the
        // phone.
        assertEquals(0, photoCount())
        assertTrue(File(file["path"] as String).isFile)
    }

    @Test
    fun anImportReleasedKeepsBothCopies() {
        val complete = importOnePhoto()
        // Releasing with the same token leaves both the imported file and the photo count of 1 in
        // place.
        call("releaseAlbumImport", mapOf("sessionGeneration" to 1, "cleanupToken" to complete["cleanupToken"]))
        settle(500)
        assertTrue(File(ofType("albumFile").single()["path"] as String).isFile)
        assertEquals(1, photoCount())
    }

    @Test
    fun refusesWhatItCannotDo() {
        // The order matters here: startScan before initSdk is refused as NOT_INITIALIZED, and
        // takePhoto before any connect is refused as NOT_CONNECTED.
        assertEquals("NOT_INITIALIZED", (call("startScan") as FlutterException).code)
        call("initSdk")
        // A connect with no sessionGeneration and an address without separators is refused as
        // BAD_ARGS, and so is a fractional seconds value for setVideoDuration.
        assertEquals("BAD_ARGS", (call("connect", mapOf("mac" to "D04F7E102030")) as FlutterException).code)
        assertEquals("NOT_CONNECTED", (call("takePhoto") as FlutterException).code)
        connect()
        assertEquals("BAD_ARGS", (call("setVideoDuration", mapOf("seconds" to 2.5)) as FlutterException).code)
        assertEquals("UNSUPPORTED", (call("deleteAlbumFiles") as FlutterException).code)
        // unbind is refused with DEVICE_MISMATCH when expectedMac is not the connected glasses'
        // address.
        assertEquals("DEVICE_MISMATCH", (call("unbind", mapOf("expectedMac" to "00:11:22:33:44:55")) as FlutterException).code)
    }

    private companion object {
        const val CHANNEL = "ridelink/glasses_dravelio"
        const val EVENTS = "ridelink/glasses_dravelio_events"
        /**
         * Used only by callLater, to encode the call and to decode its reply envelope.
         */
        val CODEC: StandardMethodCodec = StandardMethodCodec.INSTANCE
    }
}
