/*
 * Uses the glasses client library directly against the GlassesRadio installed on the test
 * application. It covers a scan, a connection with battery, version and photo queries, a
 * disconnect, and a Wi-Fi media download, plus the parsing of a hand-built scan record. Every
 * result arrives through a callback or listener that stores into a local variable, and the test
 * moves the main looper forward with idle before asserting. The Wi-Fi test chains its steps inside
 * the listener, so connectWifi follows enableWifi only when the mode change succeeds.
 */
package com.dravelio.glasses

import android.os.Looper
import com.dravelio.glasses.conn.callback.CRPCommandCallback
import com.dravelio.glasses.conn.callback.CRPFileDownloadCallback
import com.dravelio.glasses.conn.listener.CRPWifiChangeListener
import com.dravelio.glasses.conn.type.CRPWifiType
import com.dravelio.glasses.conn.protos.TakePhoto
import com.dravelio.glasses.conn.protos.VersionInfo
import com.dravelio.glasses.scan.CRPScanRecordParser
import com.dravelio.glasses.scan.bean.CRPScanDevice
import com.dravelio.glasses.scan.callback.CRPScanCallback
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.GlassesRadio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class])
class GlassesSdkTest {
    /**
     * idleFor advances the paused main looper's clock and runs whatever is posted to it within
     * that time; the default step is 100 ms.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun scanConnectQueryAndDisconnect() {
        val app = RuntimeEnvironment.getApplication()
        GlassesRadio.install(app)
        val client = CRPBleClient.create(app)
        val found = ArrayList<String>()
        // The scan runs for 1000 ms and each onScanning adds one address; idling 1500 ms runs past
        // the scan's end.
        client.scanDevice(object : CRPScanCallback {
            override fun onScanning(scanDevice: CRPScanDevice) { found.add(scanDevice.device.address) }
            override fun onScanComplete(deviceList: List<CRPScanDevice>) {}
        }, 1000)
        idle(1500)
        // Exactly one address, so the glasses were reported once.
        assertEquals(listOf(GlassesRadio.ADDRESS), found)

        val states = ArrayList<Int>()
        val connection = client.getBleDevice(GlassesRadio.ADDRESS).connect()
        // The listener is set right after connect and before the looper runs, so every state
        // change is recorded; the last one must be 2 once the link is up and 0 after the
        // disconnect.
        connection.setConnectionStateListener { states.add(it) }
        idle(1000)
        assertEquals(2, states.last())

        var battery = -1
        // All the queries and the photo command are issued before a single 1000 ms idle, which
        // must deliver all their answers.
        connection.setBatteryListener { battery = it.lvl }
        connection.queryBattery()
        var version = ""
        connection.queryDeviceVersion(VersionInfo.VersionType.VerFirmware) { version = it.ver }
        val photos = ArrayList<Int>()
        connection.setMediaFileChangeListener { photos.add(it.photoCount) }
        var taken = false
        connection.takePhoto(TakePhoto.PhotoMode.ModeNormal, object : CRPCommandCallback {
            override fun onSuccess() { taken = true }
            override fun onFailure(code: Int) {}
        })
        idle(1000)
        assertEquals(86, battery)
        assertEquals("1.4.2", version)
        assertEquals(true, taken)
        // One media-change notification, reporting one photo.
        assertEquals(listOf(1), photos)

        // The disconnect goes through a fresh getBleDevice lookup for the same address, not
        // through the connection object.
        client.getBleDevice(GlassesRadio.ADDRESS).disconnect()
        idle(500)
        assertEquals(0, states.last())
    }

    @Test
    fun aRecordWhoseNameEndsItGivesTheFirmwareType() {
        // Flags, the glasses' device-info service data and their name up to the record's last byte, unpadded.
        val name = GlassesRadio.NAME.toByteArray()
        // Each advertising structure is a length byte that counts its type byte and data, then the
        // type: 2 covers 0x01 and one flags byte, 9 covers 0x16 and eight bytes of service data
        // (two, the three of MY1, three more), and name.size + 1 covers 0x09 and the name.
        val record = byteArrayOf(2, 0x01, 0x06, 9, 0x16, -88, -2) + "MY1".toByteArray() +
            byteArrayOf(86, 0, 0, (name.size + 1).toByte(), 0x09) + name
        // The ?. call lets a null parse result fail the assertion instead of throwing.
        assertEquals("MY1", CRPScanRecordParser.parseScanRecord(record)?.firmwareType)
    }

    @Test
    fun importMediaOverWifi() {
        val app = RuntimeEnvironment.getApplication()
        GlassesRadio.install(app)
        val client = CRPBleClient.create(app)
        val connection = client.getBleDevice(GlassesRadio.ADDRESS).connect()
        idle(1000)
        // A photo is taken first, so the download has one file to fetch.
        connection.takePhoto(TakePhoto.PhotoMode.ModeNormal)
        idle(500)

        val events = ArrayList<String>()
        connection.setWifiListener(object : CRPWifiChangeListener {
            override fun onWifiStateChange(wifiType: CRPWifiType, errorCode: Int) {
                events.add("wifi $wifiType $errorCode")
                // The Wi-Fi link is requested only after the glasses report the FILE mode enabled
                // with error code 0.
                if (errorCode == 0) connection.connectWifi()
            }
            override fun onWifiConnectionStateChanged(isConnected: Boolean) { events.add("link $isConnected") }
            override fun onLiveUrlChanged(liveUrl: String) {}
        })
        connection.enableWifi(CRPWifiType.FILE)
        // Real sleeps between idles let time pass outside the paused looper, whose clock moves
        // only on idleFor.
        repeat(20) { idle(100); Thread.sleep(20) }
        val files = ArrayList<String>()
        var done = false
        connection.downloadMediaFile(object : CRPFileDownloadCallback {
            override fun onStart() {}
            override fun onSuccess() { done = true }
            // Only the file name is kept, so the check does not depend on the download folder.
            override fun onFileDownloaded(fileName: String) { files.add(java.io.File(fileName).name) }
            override fun onAllFilesDownloaded(messageId: String?, fileList: List<String>?) {}
            override fun onProgress(progress: Int, complete: Int, total: Int) {}
            override fun onDownloadSpeed(speed: Int) {}
            override fun onFail(error: Int) { events.add("fail $error") }
        })
        // Up to 50 rounds; once done is set, the remaining rounds do nothing.
        repeat(50) { if (!done) { idle(100); Thread.sleep(50) } }
        // No fail event may appear: only the mode change and the link coming up.
        assertEquals(listOf("wifi FILE 0", "link true"), events)
        assertEquals(true, done)
        assertEquals(1, files.size)
    }
}
