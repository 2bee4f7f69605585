/*
 * Reports an interruption when the route of a recording's input moves away from the device
 * MeetingRecorder selected. Stale recording ids, a stopped recorder or no selected device are
 * ignored; a route that was Bluetooth before reports bluetooth_disconnected, any other
 * input_changed, and a SecurityException reports bluetooth_denied.
 */
package app.meeting

import android.media.AudioRecord
import android.media.AudioRouting
import kotlin.jvm.internal.Ref

internal class RoutingChangeListener(
    val recordId: Long,
    val recorder: AudioRecord,
    val previousRoute: Ref.ObjectRef<String?>,
    val owner: MeetingRecorder,
) : AudioRouting.OnRoutingChangedListener {
    override fun onRoutingChanged(router: AudioRouting) {
        if (!owner.isCurrent(recordId) || !owner.recording || owner.selectedDevice == null) return
        try {
            val routedDevice = recorder.routedDevice
            if (MeetingRecorder.routeOf(routedDevice) != owner.selectedDevice) {
                owner.onInterrupted(
                    if (previousRoute.element == "bluetooth") "bluetooth_disconnected" else "input_changed",
                )
            }
        } catch (_: SecurityException) {
            owner.onInterrupted("bluetooth_denied")
        }
    }
}
