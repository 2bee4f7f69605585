/*
 * Registers two shell handlers on a bare DartMessenger and calls them with encoded method calls,
 * as Dart calls them; a separate test starts ImportSyncService and reads the notification it
 * posts. call() hands each reply back decoded, so the asserts compare plain values.
 */
package com.torvirio.app

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import clip.track.ActionListener
import gms.GmsHandler
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shell's channel handlers, registered on a messenger as MainActivity registers them and called as Dart calls. */
@RunWith(RobolectricTestRunner::class)
class ShellChannelsTest {
    private val codec = StandardMethodCodec.INSTANCE
    /**
     * A messenger with no engine behind it: handlers are set on it directly and nothing reaches
     * Dart.
     */
    private val messenger = DartMessenger()

    /**
     * Gives the decoded success value, not implemented for a null reply, the error code after
     * error for an error envelope, or no reply when the handler has not answered by the time
     * dispatchFromDart returns.
     */
    private fun call(channel: String, method: String, args: Any? = null): Any? {
        var answer: Any? = "no reply"
        messenger.dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, args))) { reply ->
            answer = if (reply == null) "not implemented" else try {
                codec.decodeEnvelope(reply)
            } catch (e: FlutterException) {
                "error ${e.code}"
            }
        }
        return answer
    }

    @Test
    fun statusChannelsAnswerFromTheDevice() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MethodChannel(messenger, "ridelink/gms").setHandler(GmsHandler(activity))
        MethodChannel(messenger, "ridelink/app_locale").setHandler(ActionListener(activity, 26))
        // isAvailable answers false on the Robolectric device.
        assertEquals(false, call("ridelink/gms", "isAvailable"))
        // The tag set through setLocale is what getLocale reads back.
        assertEquals(true, call("ridelink/app_locale", "setLocale", mapOf("languageTag" to "de-DE")))
        assertEquals("de-DE", call("ridelink/app_locale", "getLocale"))
    }

    @Test
    fun importSyncServiceShowsItsNotificationAndTakesNewTexts() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(ImportSyncService::class.java, Intent(app, ImportSyncService::class.java)
            .putExtra("notifTitle", "Importing 3 files").putExtra("notifText", "")).create().startCommand(0, 1).get()
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(3)
        assertEquals("Importing 3 files", shown.extras.getString("android.title"))
        assertEquals("Keep the device connected until finished", shown.extras.getString("android.text"))
        assertEquals(3, shadowOf(service).lastForegroundNotificationId)
    }
}
