/*
 * Turns audio-route broadcasts into recording interruptions for one recorder epoch. On a
 * "bluetooth" or "auto" route, a becoming-noisy broadcast compares the AudioRecord's actual routed
 * device with the selected one. An SCO-disconnected broadcast interrupts when the selected input
 * is a Bluetooth SCO device. The route is read from a shared mutable cell, so a route rewritten
 * elsewhere, for example by StartRecordingReceiver, is seen here.
 */
package app.meeting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioRecord
import kotlin.jvm.internal.Ref

internal class AudioRouteReceiver(
    private val epoch: Long,
    private val audioRecord: AudioRecord,
    private val routeRef: Ref.ObjectRef<String?>,
    private val recorder: MeetingRecorder,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (!recorder.isCurrent(epoch)) return
        if (
            intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY &&
            (routeRef.element == "bluetooth" || routeRef.element == "auto") &&
            recorder.recording
        ) {
            val selected = recorder.selectedDevice
            if (selected != null) {
                try {
                    // The noisy broadcast alone does not interrupt; only a mismatch does. A
                    // still-matching route falls through to the SCO checks, which cannot match a
                    // noisy action.
                    if (MeetingRecorder.routeOf(audioRecord.routedDevice) != selected) {
                        recorder.onInterrupted(
                            if (routeRef.element == "bluetooth") {
                                "bluetooth_disconnected"
                            } else {
                                "input_changed"
                            },
                        )
                        return
                    }
                } catch (error: SecurityException) {
                    recorder.onInterrupted("bluetooth_denied")
                    return
                }
            }
        }
        // The default of -1 keeps a missing extra from ever equalling the disconnected state.
        val routeLost =
            intent?.action ==
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED &&
                recorder.recording &&
                intent?.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1) ==
                AudioManager.SCO_AUDIO_STATE_DISCONNECTED
        if (routeLost && routeRef.element == "bluetooth" && recorder.selectedDevice?.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
            recorder.onInterrupted("bluetooth_disconnected")
            return
        }
        // On an "auto" route the same SCO loss is reported as an input change instead of a
        // Bluetooth disconnect.
        if (
            routeLost &&
            routeRef.element == "auto" &&
            recorder.selectedDevice?.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
        ) {
            recorder.onInterrupted("input_changed")
        }
    }
}
