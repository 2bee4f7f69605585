/*
 * Checks that the application object is TorvirioApp and that the started main activity registers
 * at least every channel in CHANNELS. Each registered channel is then sent a listen call and must
 * give some reply.
 */
package com.torvirio.app

import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start: TorvirioApp, then MainActivity, whose own engine set-up registers every channel the Dart side calls. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class StartTest {
    @Test
    fun theAppStartsAndEveryChannelAnswers() {
        assertTrue(RuntimeEnvironment.getApplication() is TorvirioApp)
        val dart = DartSide()
        // The channels registered on the messenger of the activity DartSide started; more than
        // CHANNELS may be there, since only containsAll is asserted.
        val channels = dart.messenger.channels()
        // The message is the full channel list, so a failure shows which channels were registered.
        assertTrue(channels.toString(), channels.containsAll(CHANNELS))
        // An event channel starts its stream on "listen"; a method channel answers a method it doesn't know.
        for (channel in channels) assertNotEquals(channel, DartSide.NO_REPLY, dart.call(channel, "listen"))
    }

    private companion object {
        /**
         * Every name here must be registered; order does not matter.
         */
        val CHANNELS = listOf(
            "torvirio/settings_return", "torvirio/backend_network_events", "torvirio/domestic_payment",
            "torvirio/location_status", "torvirio/meeting_recorder", "torvirio/meeting_recorder/events",
            "torvirio/meeting_file_export", "ridelink/glasses_platform", "ridelink/glasses_platform_events",
            "ridelink/glasses", "ridelink/glasses_events", "ridelink/glasses_dravelio", "ridelink/glasses_dravelio_events",
            "ridelink/comm_tts", "ridelink/media_thumb", "ridelink/video_remux", "ridelink/video_compose",
            "ridelink/video_compose/events", "ridelink/opus_decode", "ridelink/media_button", "ridelink/gms",
            "ridelink/app_locale", "ridelink/avatar_picker", "ridelink/gpx_intent_events", "com.volcengine.effectone.initBridge",
        )
    }
}
