/*
 * Service listener that disconnects one device from a profile once the profile proxy is available.
 * Nothing is done if the channel is disposed or the connection generation changed. The proxy is
 * closed on every path.
 */
package glasses.channel

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile

class ProfileDisconnectListener(
    private val channel: GlassesChannel,
    private val epoch: Long,
    private val device: BluetoothDevice,
    private val address: String,
    private val adapter: BluetoothAdapter,
) : BluetoothProfile.ServiceListener {
    override fun onServiceConnected(profileType: Int, proxy: BluetoothProfile) {
        try {
            if (channel.disposed || epoch != channel.connectGeneration) return
            // The disconnect is sent only when the proxy lists a connected device with the same
            // address.
            if (proxy.connectedDevices.any { it.address == address }) {
                // disconnect is found by reflection because the proxy is typed as
                // BluetoothProfile. A non-Boolean return is read as false.
                val method = proxy.javaClass.getMethod("disconnect", BluetoothDevice::class.java)
                val result = method.invoke(proxy, device) as? Boolean ?: false
                android.util.Log.d("GlassesChannel", "[bt] disconnect profile=$profileType result=$result mac=$address")
            }
        } catch (error: Throwable) {
            android.util.Log.w("GlassesChannel", "[bt] profile disconnect error", error)
        } finally {
            // Closing in finally also covers the early return and any reflection error.
            runCatching { adapter.closeProfileProxy(profileType, proxy) }
        }
    }

    /**
     * Loss of the service needs no action, because the proxy is closed right after use.
     */
    override fun onServiceDisconnected(profileType: Int) = Unit
}
