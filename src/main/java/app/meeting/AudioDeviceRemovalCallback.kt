/*
 * Reports an interruption when the input the recorder selected is removed during a current, active
 * recording epoch. The reason is "bluetooth_disconnected" if the shared route is "bluetooth",
 * otherwise "input_changed".
 */
package app.meeting

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import kotlin.jvm.internal.Ref

internal class AudioDeviceRemovalCallback(
    private val recorder: MeetingRecorder,
    private val epoch: Long,
    private val routeRef: Ref.ObjectRef<String?>,
) : AudioDeviceCallback() {
    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        // Nothing happens for a callback left over from an older epoch, after recording stops, or
        // when no device is selected.
        if (!recorder.isCurrent(epoch) || !recorder.recording) {
            return
        }
        val selected = recorder.selectedDevice ?: return
        if (removedDevices.any { device -> device.id == selected.id }) {
            recorder.onInterrupted(
                    if (routeRef.element == "bluetooth") {
                        "bluetooth_disconnected"
                    } else {
                        "input_changed"
                    },
                )
        }
    }
}
