package app.dispatch

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

// Completes classic pairing once the expected device reports itself bonded.
internal class BondStateReceiver(
    private val manager: ClassicAudioManager,
    private val expectedState: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Broadcasts are ignored once the manager is no longer prepared for expectedState.
        if (!ClassicAudioManager.isPrepared(manager, expectedState)) return
        if (intent == null || intent.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) return

        // API 33 adds the typed getParcelableExtra. Older levels use the untyped form.
        val changedDevice = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        } else {
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        }
        val deviceMatches = try {
            changedDevice?.address == manager.device?.address
        } catch (e: SecurityException) {
            // Without permission the device can't be identified; treat it as no match.
            false
        }
        val pairingNotInProgress = manager.pairing.state != ConnectionPhase.BONDING
        if (!deviceMatches || pairingNotInProgress) return

        // Finish only once the device reports itself bonded.
        val bondState = try {
            // Bond state is read from the pairing host, not from the intent. If that read throws,
            // the broadcast is treated as not bonded.
            manager.pairing.host.bondState
        } catch (e: Exception) {
            return
        }
        if (bondState != BondState.BONDED) return

        // Reached only for the expected device while pairing is in BONDING and the host reports
        // BONDED.
        manager.pairing.checkBondState()
    }
}
