/*
 * Turns Bluetooth connection broadcasts into event maps and posts each one to the tracker's main
 * handler as a CallbackTask. It handles ACL link events and headset or A2DP profile state changes.
 * It drops the broadcast when the tracker is disposed or when this receiver's generation differs
 * from the tracker's current monitor token. Profile broadcasts in states other than connected or
 * disconnected are dropped as well.
 */
package app.meeting

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.dispatch.CallbackTask

class ExternalBtReceiver(
    val tracker: GlassesPlatform,
    val generation: Long
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        val handler = tracker.mainHandler
        // Ignore broadcasts that belong to an earlier monitoring session
        if (tracker.disposed || generation != tracker.monitorToken) return
        // A broadcast with no action cannot be classified, so it is ignored.
        val action = intent.action ?: return
        val connected =
            when (action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> true
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> false
                // Profile broadcasts carry their state in EXTRA_STATE. The -1 default and
                // intermediate states such as connecting or disconnecting hit the inner else and
                // return without posting anything.
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED,
                "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED" ->
                    when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
                        BluetoothProfile.STATE_CONNECTED -> true
                        BluetoothProfile.STATE_DISCONNECTED -> false
                        else -> return
                    }
                else -> return
            }
        // The typed getParcelableExtra overload exists only from API 33, so older versions use the
        // untyped one.
        val device =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
            } else {
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            }
        val deviceName =
            try {
                // A missing device, a null name and a SecurityException from the name lookup all
                // give an empty name, so the event is still posted.
                device?.name.orEmpty()
            } catch (e: SecurityException) {
                ""
            }
        // The "source" entry is "acl" for the two ACL actions and "audioProfile" for headset and
        // A2DP broadcasts.
        val event =
            mapOf(
                "type" to "externalBt",
                "name" to deviceName,
                "connected" to connected,
                "source" to
                    if (
                        intent.action == BluetoothDevice.ACTION_ACL_CONNECTED ||
                        intent.action == BluetoothDevice.ACTION_ACL_DISCONNECTED
                    ) "acl" else "audioProfile"
            ) as Map<String, Any?>
        // The token is read again at posting time and handed to CallbackTask along with the event.
        val scheduledToken = tracker.monitorToken
        handler.post(CallbackTask(tracker, scheduledToken, event, 8))
    }
}
