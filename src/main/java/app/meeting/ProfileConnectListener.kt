/*
 * Receives Bluetooth profile proxy connections and hands each one to a ProfileStateTask posted on
 * the owner's mainHandler. The listener owns nothing itself: it only carries the session id,
 * profile type and the shared sets, maps, finished flag, timeout reference and callback into that
 * task, so the connect state is only changed when the posted task runs.
 */
package app.meeting

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import kotlin.jvm.internal.Ref

class ProfileConnectListener(
  val owner: GlassesPlatform,
  val finished: Ref.BooleanRef,
  val sessionId: Long,
  val profileType: Int,
  val pendingProfiles: LinkedHashSet<Int>,
  val profileProxies: LinkedHashMap<Int, Boolean?>,
  val device: BluetoothDevice,
  val deviceMap: LinkedHashMap<Int, String>,
  val profileTypes: IntArray,
  val addressSet: LinkedHashSet<BluetoothProfile?>,
  val adapter: BluetoothAdapter,
  val timeoutRef: Ref.ObjectRef<Any?>,
  val timeoutMs: Long,
  val callback: ReceiptCallback
) : BluetoothProfile.ServiceListener {

  override fun onServiceConnected(profileId: Int, profile: BluetoothProfile) {
    // The task gets the reported profileId as well as the requested profileType.
    owner.mainHandler.post(
      ProfileStateTask(
        finished,
        owner,
        sessionId,
        profileId,
        profileType,
        pendingProfiles,
        profileProxies,
        profile,
        device,
        deviceMap,
        profileTypes,
        addressSet,
        adapter,
        timeoutRef,
        timeoutMs,
        callback
      )
    )
  }

  /**
   * Service disconnections are ignored here.
   */
  override fun onServiceDisconnected(profileId: Int) = Unit
}
