package identity

import android.bluetooth.BluetoothGatt
import java.util.Locale

/** Whether a GATT link belongs to the device of a MAC key (twelve upper-case hex digits, no separators). */
object GattIdentity {
    @JvmStatic
    fun matches(gatt: BluetoothGatt?, macKey: String): Boolean {
        val address = try {
            gatt?.device?.address
        } catch (_: SecurityException) {
            null
        } ?: return false
        return address.uppercase(Locale.US).replace(":", "").replace("-", "") == macKey
    }
}
