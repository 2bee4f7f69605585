package com.torvirio.app

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import com.dravelio.peer.GlassesPeer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowStatFs
import java.nio.file.Files
import java.util.UUID

/**
 * The radio between the phone and the stand-in glasses ([GlassesPeer]) under Robolectric: every
 * [ADVERTISING_MS] the glasses' advertisement reaches the LE scans that are running; a GATT connection to
 * their address reaches them (their services are discovered, notifications enabled, writes delivered and
 * their notifications come back, each callback posted to the main looper as the Bluetooth stack does); and
 * while their access point is up, a request for a Wi-Fi network is answered with it (the phone has no Wi-Fi
 * Direct, so the SDK joins their access point).
 */
class GlassesRadio private constructor(context: Context, val peer: GlassesPeer) {
    private val handler = Handler(Looper.getMainLooper())
    private val bluetooth = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val adapter = bluetooth.adapter
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val device: BluetoothDevice = adapter.getRemoteDevice(peer.address)
    private val network: Network = ShadowNetwork.newInstance(7)
    private var accessPoint = false
    private val joined = HashSet<ConnectivityManager.NetworkCallback>()

    init {
        shadowOf(adapter).setEnabled(true)
        // The glasses' Wi-Fi is reached as an access point: this phone has no Wi-Fi Direct.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, false)
        shadowOf(device).setName(peer.name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> link(gatt) }
        // Their media is imported into the app's files; StatFs there reports this machine's space (Robolectric's none).
        context.filesDir.let { dir ->
            val blocks = { bytes: Long -> (bytes / ShadowStatFs.BLOCK_SIZE).coerceAtMost(Int.MAX_VALUE.toLong()).toInt() }
            ShadowStatFs.registerStats(dir, blocks(dir.totalSpace), blocks(dir.freeSpace), blocks(dir.usableSpace))
        }
        // The pridalia glasses (their SDK's stand-in scans and links to them itself) are known by their advertised name.
        com.pridalia.ble.base.GlassesPeer.INSTANCE.let { shadowOf(adapter.getRemoteDevice(it.address)).setName(it.name) }
        handler.post(object : Runnable {
            override fun run() {
                shadowOf(adapter).leScanCallbacks.forEach { it.onLeScan(device, -55, peer.advertisement()) }
                joinNetwork()
                handler.postDelayed(this, ADVERTISING_MS)
            }
        })
    }

    private fun link(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        peer.services().forEach { service ->
            shadow.addDiscoverableService(service)
            service.characteristics.forEach { shadow.allowCharacteristicNotification(it) }
        }
        val characteristics = peer.services().flatMap { it.characteristics }
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    peer.detach()
                    // These glasses are the only GATT link the phone's Bluetooth manager lists.
                    ShadowBluetoothManager.reset()
                    handler.post { shadow.notifyDisconnection(peer.address) }
                }
                handler.post { app.onConnectionStateChange(gatt, status, newState) }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                handler.post { app.onServicesDiscovered(gatt, status) }
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                handler.post { app.onDescriptorWrite(gatt, descriptor, status) }
            }

            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                peer.setMtu(mtu)
                handler.post { app.onMtuChanged(gatt, mtu, status) }
            }

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                // The write completes on the phone before the glasses can answer it.
                val value = characteristic.value.clone()
                handler.post { app.onCharacteristicWrite(gatt, characteristic, status) }
                handler.post { peer.onWrite(characteristic.uuid, value) }
            }
        })
        peer.attach(object : GlassesPeer.Radio {
            override fun notify(characteristic: UUID, value: ByteArray) {
                val target = characteristics.first { it.uuid == characteristic }
                handler.post {
                    @Suppress("DEPRECATION")
                    target.value = value
                    @Suppress("DEPRECATION")
                    app.onCharacteristicChanged(gatt, target)
                }
            }

            override fun wifiChanged(ssid: String?, on: Boolean) {
                accessPoint = on
                if (!on) handler.post { joined.forEach { it.onLost(network) }; joined.clear() }
            }

            override fun poweredOff() {
                handler.post { gatt.disconnect() }
            }
        })
        shadow.notifyConnection(peer.address)
        shadowOf(bluetooth).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device)
    }

    /** The phone joins the glasses' access point for each network it asks for while that is up. */
    private fun joinNetwork() {
        if (!accessPoint) return
        shadowOf(connectivity).networkCallbacks.filter { joined.add(it) }.forEach { it.onAvailable(network) }
    }

    companion object {
        const val ADDRESS = "D0:4F:7E:10:20:30"
        const val NAME = "DraveLio G1"
        private const val ADVERTISING_MS = 200L

        /** Puts the stand-in glasses in range of the phone, with their own (empty) storage. */
        fun install(context: Context): GlassesRadio =
            GlassesRadio(context, GlassesPeer(Files.createTempDirectory("glasses").toFile(), NAME, ADDRESS))
    }
}
