package app.dispatch

import android.os.Looper
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.GlassesRadio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class DravelioChannelTest {
    private val radio = GlassesRadio.install(RuntimeEnvironment.getApplication())
    private val dart = DartSide()
    private val events = dart.listen(EVENTS)

    private fun call(method: String, args: Map<String, Any?>? = null) = dart.call(CHANNEL, method, args)

    private fun later(method: String, args: Map<String, Any?>? = null): () -> Any? {
        var answer: Any? = DartSide.NO_REPLY
        dart.messenger.dispatchFromDart(CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, args))) {
            answer = StandardMethodCodec.INSTANCE.decodeEnvelope(it!!)
        }
        return { answer }
    }

    private fun pass(ms: Long) {
        repeat((ms / 20).toInt()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    private fun connected() {
        call("initSdk")
        call("connect", mapOf("mac" to GlassesRadio.ADDRESS, "sessionGeneration" to 1))
        pass(1500)
    }

    private fun ofType(type: String) = events.filterIsInstance<Map<*, *>>().filter { it["type"] == type }

    @Test
    fun importsAndCommits() {
        connected()
        call("takePhoto", mapOf("sessionGeneration" to 1))
        pass(500)
        call("takePhoto", mapOf("sessionGeneration" to 1))
        pass(500)
        assertEquals(true, call("syncAlbum", mapOf("sessionGeneration" to 1, "albumSessionId" to "a", "retainForCommit" to true)))
        pass(6000)
        val files = ofType("albumFile")
        val complete = ofType("albumComplete").single()
        println(files)
        println(complete)
        val answer = later("finishAlbumImport", mapOf("sessionGeneration" to 1, "cleanupToken" to complete["cleanupToken"],
            "receipts" to files.map { it["receipt"] }, "expectedMac" to GlassesRadio.ADDRESS))
        pass(5000)
        println(answer())
        println(call("getMediaCounts", mapOf("sessionGeneration" to 1)))
        pass(500)
        events.forEach { println(it) }
        println(radio.peer)
    }

    private companion object {
        const val CHANNEL = "ridelink/glasses_dravelio"
        const val EVENTS = "ridelink/glasses_dravelio_events"
    }
}
