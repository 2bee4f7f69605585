/*
 * Applies a Bluetooth profile proxy once it is connected, on the channel's handler. If the classic
 * session it was started for is still current, the proxy is stored and the device is connected or
 * marked ready. In every case the pending profile count is decremented. A stale proxy is closed
 * instead.
 */
package glasses.channel

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile

class ProfileConnectTask(
    private val channel: GlassesChannel,
    private val generation: Int,
    private val expectedAddress: String,
    private val adapter: BluetoothAdapter,
    private val profileType: Int,
    private val proxy: BluetoothProfile,
    private val device: BluetoothDevice,
) : Runnable {
    override fun run() {
        // The session is current only if the channel is not disposed, the classic generation
        // matches and the classic address is unchanged.
        if (!channel.disposed && generation == channel.classicCount && channel.classicMac == expectedAddress) {
            // The stored proxy is keyed by profile type, so a second proxy of the same type
            // replaces the first.
            channel.profileProxies[profileType] = proxy
            try {
                val state = proxy.getConnectionState(device)
                val connectedDevices = proxy.connectedDevices
                android.util.Log.d("GlassesChannel", "[bt] profile=$profileType devices=${connectedDevices.size} state=$state")
                when (state) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        android.util.Log.d("GlassesChannel", "[bt] profile=$profileType already connected")
                        // Only an already connected profile sets classicReady. Connecting and
                        // disconnecting states are just logged.
                        channel.classicReady = true
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        // A disconnected profile is asked to connect. The result is only logged,
                        // and readiness waits for a later state.
                        val result = GlassesChannel.connectProfile(channel, proxy, device)
                        android.util.Log.d("GlassesChannel", "[bt] profile=$profileType connect result=$result")
                    }
                    else -> {
                        android.util.Log.d("GlassesChannel", "[bt] profile=$profileType observing state=$state")
                    }
                }
            } catch (error: Throwable) {
                android.util.Log.w("GlassesChannel", "[bt] profile connect error", error)
            } finally {
                // The decrement is in finally, so a thrown proxy call still counts the profile as
                // handled. The stale path below does not decrement.
                channel.profileCount--
            }
            return
        }
        // A proxy for a stale session is closed, so it is never stored in profileProxies.
        runCatching { adapter.closeProfileProxy(profileType, proxy) }
    }
}
