/*
 * Checks ridelink/glasses_platform and its events stream against a Bluetooth setup built from
 * Robolectric shadows: one bonded device that the headset profile reports connected. The first
 * test lists that device, starts monitoring through ridelink/glasses, sends an ACL disconnect
 * broadcast and expects the same event map on both event streams, then disconnects by name. The
 * second test checks that the import service and the Bluetooth settings screen are started with
 * the arguments given. Events are read only after settle.
 */
package app.meeting

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.ImportSyncService
import glasses.channel.ask
import glasses.channel.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class GlassesPlatformTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A car kit the phone is paired with, connected for calls (HFP); the phone has no A2DP service. */
    private fun carKit(): BluetoothDevice {
        // BLUETOOTH_CONNECT is granted first; on Android 12 and later, bonded devices and device
        // names need it.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("11:22:33:44:55:66")
        shadowOf(device).setName("Car kit")
        shadowOf(adapter).setBondedDevices(setOf(device))
        // Shadow.newInstanceOf builds a BluetoothHeadset without running its constructor, and
        // setProfileProxy hands it out for the HEADSET profile with the device connected.
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        shadowOf(headset).addConnectedDevice(device)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
        return device
    }

    @Test
    fun externalDevicesAreListedWatchedAndDisconnected() {
        val device = carKit()
        val dart = DartSide()
        val events = dart.listen("ridelink/glasses_platform_events")
        val glassesEvents = dart.listen("ridelink/glasses_events")
        // Only the bonded device is listed, by its name.
        assertEquals(listOf("Car kit"), dart.ask("ridelink/glasses_platform", "getExternalBtDevices"))
        // Monitoring asked for through the glasses channel reaches the platform's stream and the glasses channel.
        assertEquals(true, dart.ask("ridelink/glasses", "startExternalMonitor"))
        // An ACL disconnect for the car kit, sent as the system would broadcast it, is what the
        // monitor reports with source acl.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        dart.settle()
        val event = mapOf("type" to "externalBt", "name" to "Car kit", "connected" to false, "source" to "acl")
        assertEquals(event, events.last())
        assertEquals(event, glassesEvents.last())
        // A name that matches no listed device returns false; the car kit's name returns true.
        assertEquals(false, dart.ask("ridelink/glasses_platform", "disconnectExternalBt", mapOf("name" to "Phone")))
        assertEquals(true, dart.ask("ridelink/glasses_platform", "disconnectExternalBt", mapOf("name" to "Car kit")))
        // After the disconnect, the snapshot lists no names and is marked complete.
        assertEquals(mapOf("names" to emptyList<String>(), "complete" to true),
            dart.ask("ridelink/glasses_platform", "getExternalBtSnapshot"))
    }

    @Test
    fun theImportServiceAndSettingsScreensStart() {
        val dart = DartSide()
        val args = mapOf("title" to "Importing", "text" to "3 files")
        assertEquals(true, dart.ask("ridelink/glasses_platform", "startImportService", args))
        // The request becomes a started ImportSyncService whose notifText extra is the text
        // argument; the title is not checked.
        val service = shadowOf(app).nextStartedService
        assertEquals(ImportSyncService::class.java.name, service.component?.className)
        assertEquals("3 files", service.getStringExtra("notifText"))
        assertEquals(true, dart.ask("ridelink/glasses_platform", "openBluetoothSettings"))
        // openBluetoothSettings answers true and starts the system Bluetooth settings screen.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
