/*
 * Exercises ridelink/intercom_call: showIncomingCall posts the call notification and starts
 * IncomingCallActivity. Its reply stays pending until the screen's accept button, back, a newer
 * call or the timeout settles it as accept, dismissed or timeout. screen() builds that activity
 * from the intent the handler started, so each call to it takes one started activity. The last
 * test builds IntercomCallService from the intent that start leaves, and destroys it at the end.
 */
package app.meeting

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.Vibrator
import android.widget.TextView
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.IncomingCallActivity
import com.torvirio.app.IntercomCallService
import com.torvirio.app.R
import com.torvirio.app.send
import io.flutter.plugin.common.FlutterException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** ridelink/intercom_call on the intercom session MainActivity attaches to: calls, their notifications and screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class IntercomCallTest {
    private val dart = DartSide()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Notification 1002 is the incoming call and 7 is the service's; the tests look them up by
     * these ids.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * owner is the one argument the handler requires, as the missing_alert_owner check shows;
     * timeoutMs defaults to 20 s, which the first tests never reach.
     */
    private fun showCall(owner: String, timeoutMs: Int = 20_000) = dart.send(CALL, "showIncomingCall",
        mapOf("owner" to owner, "name" to "Mia", "text" to "Intercom call", "acceptLabel" to "Take", "timeoutMs" to timeoutMs))

    /** The call screen the handler started, as Android starts it. */
    private fun screen() = Robolectric.buildActivity(IncomingCallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

    @Test
    fun anIncomingCallIsAnsweredOnItsScreen() {
        val call = showCall("room-7")
        val notification = notifications.getNotification(1002)
        // The notification is titled with the caller's name and filed under the call category.
        assertEquals(listOf("Mia", Notification.CATEGORY_CALL), listOf(shadowOf(notification).contentTitle, notification.category))
        val screen = screen()
        assertEquals(listOf("Mia", "Take"), listOf(R.id.incoming_caller, R.id.incoming_accept).map { screen.findViewById<TextView>(it).text.toString() })
        // The phone is vibrating while the call rings.
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        screen.findViewById<TextView>(R.id.incoming_accept).performClick()
        // idle lets the answer posted by the click reach the pending reply.
        dart.idle()
        assertEquals("accept", call.value)
        // Answering removes the call notification and finishes the screen.
        assertNull(notifications.getNotification(1002))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backOnTheCallScreenDismissesTheCall() {
        val call = showCall("room-7")
        val screen = screen()
        screen.onBackPressed()
        dart.idle()
        assertEquals("dismissed", call.value)
        assertNull(notifications.getNotification(1002))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aNewCallEndsTheOldOneAndAnUnansweredCallTimesOut() {
        val first = showCall("room-7")
        screen()
        // A call for another owner settles the first as dismissed at once, before the looper runs.
        val second = showCall("room-8", timeoutMs = 500)
        assertEquals("dismissed", first.value)
        screen()
        // 500 ms of looper time reaches the second call's timeoutMs and settles it as timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("timeout", second.value)
        assertEquals("missing_alert_owner", (dart.call(CALL, "showIncomingCall", mapOf("name" to "Leo")) as FlutterException).code)
    }

    @Test
    fun aCallStartsTheForegroundService() {
        val started = dart.send(CALL, "start", mapOf("title" to "Intercom", "text" to "Talking to Mia"))
        // The service is built from the intent that start left, then created and given startId 1,
        // as Android would start it.
        val service = Robolectric.buildService(IntercomCallService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        dart.idle()
        assertEquals(true, started.value)
        // Its foreground notification, id 7, shows the text argument.
        assertEquals("Talking to Mia", shadowOf(notifications.getNotification(7)).contentText)
        // The service's state is the process's: it goes, so later tests find the microphone free.
        service.destroy()
    }

    private companion object {
        const val CALL = "ridelink/intercom_call"
    }
}
