/*
 * Completes a recording start when the result arrives. If the epoch is current, a start is pending
 * and nothing is recording, result code 1 with no active media engine leads to setup. Setup picks
 * the input, starts the AudioRecord, launches the "meeting-recorder" thread and schedules a
 * 4-second task. Any other code, or an active engine, stops the recorder. An exception during
 * setup stops it with a code derived from the error.
 */
package app.meeting

import android.annotation.SuppressLint
import android.media.AudioRecord
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import app.dispatch.BatteryUpdateTask
import app.dispatch.CallbackTask
import app.playback.support.MediaDispatcher
import java.io.RandomAccessFile
import kotlin.jvm.internal.Ref

internal class StartRecordingReceiver(
    private val recorder: MeetingRecorder,
    private val epoch: Long,
    private val routeName: String,
    private val preferredDevice: RecordMatcher?,
    private val fallbackDevice: RecordMatcher?,
    private val routeRef: Ref.ObjectRef<String?>,
    private val audioRecord: AudioRecord,
    private val outputFile: RandomAccessFile,
    handler: Handler?,
) : ResultReceiver(handler) {

    @SuppressLint("MissingPermission")
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Stale or duplicate results are ignored, so a result for an older epoch, or one arriving
        // after recording began, cannot restart anything.
        if (!recorder.isCurrent(epoch) || recorder.pendingResult == null || recorder.recording) {
            return
        }
        if (resultCode != 1 || MediaDispatcher.hasActiveEngine()) {
            recorder.stopRecording()
            return
        }
        try {
            // The earlier scheduled task is removed first, because a new one is stored in the same
            // field below.
            val timeoutTask = recorder.stopTimeoutTask
            if (timeoutTask != null) {
                recorder.handler.removeCallbacks(timeoutTask)
            }
            recorder.stopTimeoutTask = null

            val selectedMatcher =
                if (routeName == "phone") {
                    null
                } else {
                    preferredDevice
                        ?: fallbackDevice?.takeIf {
                            routeName == "auto" && recorder.isCompatible(it)
                        }
                }
            if (selectedMatcher != null) {
                // Any chosen matcher rewrites the shared route to "bluetooth", which the
                // interruption handlers read.
                routeRef.element = "bluetooth"
            }
            val selectedRoute = routeRef.element
            val device =
                recorder.selectInput(
                    routeRef.element!!,
                    selectedMatcher,
                    audioRecord.audioSessionId,
                )
            // A rejected preferred device throws IllegalStateException with BLUETOOTH_UNAVAILABLE
            // or INPUT_CHANGED, chosen by route, and the catch turns it into a stop.
            check(device == null || audioRecord.setPreferredDevice(device)) {
                if (routeRef.element ==
                    "bluetooth"
                ) {
                    "BLUETOOTH_UNAVAILABLE"
                } else {
                    "INPUT_CHANGED"
                }
            }
            audioRecord.startRecording()
            // recording is set only after this state check, so a start that did not take effect
            // ends in the catch instead.
            check(audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING)
            recorder.recording = true
            val recordingThread =
                Thread(
                    BatteryUpdateTask(
                        recorder,
                        epoch,
                        audioRecord,
                        selectedMatcher,
                        outputFile,
                        selectedRoute,
                        1,
                    ),
                    "meeting-recorder",
                )
            recordingThread.start()
            recorder.recordThread = recordingThread
            val runnable = CallbackTask(recorder, epoch, routeRef, 12)
            recorder.handler.postDelayed(runnable, 4_000L)
            recorder.stopTimeoutTask = runnable
        } catch (error: Exception) {
            recorder.stopRecording(MeetingRecorder.errorCode(error))
        }
    }
}
