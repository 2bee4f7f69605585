/*
 * Disconnects one device from one Bluetooth profile proxy and then closes that proxy. The
 * disconnect is skipped when the owner is disposed, a newer connect generation has begun, or the
 * profile type is not the expected one; the close still runs. Because tasks share the
 * disconnectingProfiles and closedProfiles sets, each profile type is disconnected at most once
 * and each proxy closed at most once.
 */
package app.meeting

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.util.Log

class ProfileDisconnectTask(
  val owner: GlassesPlatform,
  val epoch: Long,
  val profileType: Int,
  val expectedProfileType: Int,
  val disconnectingProfiles: LinkedHashSet<Int>,
  val profile: BluetoothProfile,
  val device: BluetoothDevice,
  val closedProfiles: LinkedHashSet<BluetoothProfile>,
  val adapter: BluetoothAdapter,
  val deviceAddress: String
) : Runnable {

  override fun run() {
    try {
      // An early return still reaches the finally block, so the proxy is closed even for a stale
      // task.
      if (this@ProfileDisconnectTask.owner.disposed ||
        this@ProfileDisconnectTask.owner.connectGeneration != this@ProfileDisconnectTask.epoch ||
        this@ProfileDisconnectTask.profileType != this@ProfileDisconnectTask.expectedProfileType
      ) {
        return
      }

      // add returns false when another task already claimed this profile type.
      if (this@ProfileDisconnectTask.disconnectingProfiles.add(
          this@ProfileDisconnectTask.profileType
        )
      ) {
        val connected = this@ProfileDisconnectTask.profile.connectedDevices.any {
          it.address == this@ProfileDisconnectTask.deviceAddress
        }
        if (connected) {
          // disconnect is looked up and called by reflection, and only when the device is
          // currently connected; any failure is logged, not rethrown.
          this@ProfileDisconnectTask.profile.javaClass.getMethod(
            "disconnect",
            BluetoothDevice::class.java
          ).invoke(this@ProfileDisconnectTask.profile, this@ProfileDisconnectTask.device)
        }
      }
    } catch (failure: Throwable) {
      Log.w("GlassesPlatform", "[extBt] profile disconnect failed", failure)
    } finally {
      this@ProfileDisconnectTask.closeIfNew()
    }
  }

  private fun closeIfNew() {
    // A proxy already in the set was closed by another task; errors from closing are swallowed.
    if (!this@ProfileDisconnectTask.closedProfiles.add(this@ProfileDisconnectTask.profile)) {
      return
    }
    try {
      this@ProfileDisconnectTask.adapter.closeProfileProxy(
        this@ProfileDisconnectTask.profileType,
        this@ProfileDisconnectTask.profile
      )
    } catch (_: Throwable) {
    }
  }
}
