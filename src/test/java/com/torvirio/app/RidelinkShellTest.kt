/*
 * Drives MainActivity's ridelink method and event channels from a simulated Dart side under
 * Robolectric, and checks what the device-facing code answers. Every test goes through one
 * DartSide. Its call gives an answer back directly. Its send keeps a Reply for answers that come
 * later, such as the picker's result. Its listen collects a stream channel's events, and its idle
 * runs the main looper so that posted work finishes. The avatar test installs MediaStoreStandIn
 * first so that the picked content URI opens a real file.
 */
package com.torvirio.app

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import app.host.FragmentHolder
import io.flutter.plugin.common.FlutterException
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.File
import java.time.Duration

/** The shell's ridelink channels through MainActivity's own wiring, and the import service they start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class RidelinkShellTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh DartSide and no
     * channel state carries over between tests.
     */
    private val dart = DartSide()

    @Test
    fun thePickedAvatarComesBackScaledDown() {
        val photo = File(dart.activity.cacheDir, "DCIM/me.png").apply { parentFile!!.mkdirs() }
        // The 2400 x 1800 source is larger than the expected 1024 x 768, and both have the same
        // 4:3 ratio: 1800 x 1024 / 2400 = 768.
        photo.outputStream().use { Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The photo's folder is DCIM, so add copies it to DCIM/DCIM/me.png on external storage;
        // the display name stays me.png, which is the name the answer is checked against.
        val uri = MediaStoreStandIn.install().add(photo)
        // The answer only comes once the picker's result is delivered, so this uses send and not
        // call. A second pick made while this one is pending is refused with BUSY.
        val picked = dart.send(PICKER, "pick")
        assertEquals("BUSY", (dart.call(PICKER, "pick") as FlutterException).code)
        val picker = shadowOf(dart.activity).nextStartedActivityForResult
        // The result is routed back by this intent and request code, so receiveResult below must
        // be given the same intent.
        assertEquals(listOf(MediaStore.ACTION_PICK_IMAGES, 53201), listOf(picker.intent.action, picker.requestCode))
        shadowOf(dart.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val answer = picked.value as Map<*, *>
        val avatar = (answer["bytes"] as ByteArray).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(listOf("me.png", 1024, 768), listOf(answer["name"], avatar.width, avatar.height))
        // A cancelled picker answers null.
        val cancelled = dart.send(PICKER, "pick")
        shadowOf(dart.activity).receiveResult(shadowOf(dart.activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(cancelled.value)
    }

    @Test
    fun aHeadsetPressReachesDart() {
        // Events arrive in this list as Dart would see them. One press, down then up, is expected
        // to give a single true.
        val events = dart.listen(BUTTON)
        // Robolectric routes no media key to a session: the press is handed to the channel's session (the stream
        // handler the channel's request handler holds) as the system's session service hands it over.
        val handlers = ReflectionHelpers.getField<Map<String, Any>>(dart.messenger, "handlers")
        val holder = ReflectionHelpers.getField<FragmentHolder>(handlers[BUTTON], "source")
        // The media session is the one the holder registered under the "media_button" entry.
        val session = holder.entries!!.getValue("media_button").mediaSession as MediaSession
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val press = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK))
            ReflectionHelpers.callInstanceMethod<Any>(session, "dispatchMediaButton",
                from(RemoteUserInfo::class.java, RemoteUserInfo("com.android.systemui", 0, 0)), from(Intent::class.java, press))
        }
        // Running the looper lets the session's callback push the event onto the channel before
        // the check.
        dart.idle()
        assertEquals(listOf(true), events)
    }

    @Test
    fun statusChannelsAnswerFromTheDevice() {
        assertEquals(false, dart.call("ridelink/gms", "isAvailable"))
        assertEquals(true, dart.call(LOCALE, "setLocale", mapOf("languageTag" to "de-DE")))
        assertEquals("de-DE", dart.call(LOCALE, "getLocale"))
        // An empty language tag clears the app's locale, so getLocale falls back to the JVM's
        // default locale.
        dart.call(LOCALE, "setLocale", mapOf("languageTag" to ""))
        assertEquals(java.util.Locale.getDefault().toLanguageTag(), dart.call(LOCALE, "getLocale"))
    }

    @Test
    fun speechWaitsForTheEngineAndFailsWhenNoneBinds() {
        // Robolectric binds no TTS engine: the request waits, then the bind times out after 3 s.
        assertNull(dart.call(TTS, "speak", mapOf("text" to "hello", "utteranceId" to "u1")))
        // Advancing the looper's clock by 3 s fires the bind timeout without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Two errors are expected: one carrying utterance u1, and one with no arguments.
        assertEquals(listOf("onError" to mapOf("utteranceId" to "u1"), "onError" to null),
            dart.callsToDart.filter { it.first == TTS }.map { it.second.method to it.second.arguments })
    }

    @Test
    fun theImportServiceShowsItsNotification() {
        assertEquals(true, dart.call("ridelink/glasses_platform", "startImportService", mapOf("title" to "Importing", "text" to "")))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        // The first command delivers the started intent, which carries the title. The second, with
        // start id 2, carries only the new text.
        Robolectric.buildService(ImportSyncService::class.java, started).create().startCommand(0, 1).get()
            .onStartCommand(Intent().putExtra("notifText", "3 of 7 files"), 0, 2)
        // Its notification (id 3) keeps the title given first, and takes the text given later.
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(shadowOf(manager).getNotification(3))
        assertEquals(listOf("Importing", "3 of 7 files", true), listOf(shown.contentTitle, shown.contentText, shown.isOngoing))
    }

    private companion object {
        const val PICKER = "ridelink/avatar_picker"
        const val BUTTON = "ridelink/media_button"
        const val LOCALE = "ridelink/app_locale"
        const val TTS = "ridelink/comm_tts"
    }
}
