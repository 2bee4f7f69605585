/*
 * Runnable posted against a MeetingRecorder with the generation ticket it was created for. The
 * kind picks the action, and each action runs only if that ticket still matches, so work queued
 * for an earlier recording is ignored. Kind 0 stops with RECORDER_ERROR, kind 1 reports an
 * interruption, kind 2 sends drained segments, and any other kind reports a duration_limit
 * interruption.
 */
package app.meeting;

public final class RecorderTask implements Runnable {
    public final int kind;
    public final MeetingRecorder recorder;
    public final long ticket;

    public RecorderTask(MeetingRecorder recorder, long ticket, int kind) {
        this.kind = kind;
        this.recorder = recorder;
        this.ticket = ticket;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MeetingRecorder recorder = this.recorder;
                long ticket = this.ticket;
                // Kind 0 compares the generation directly and also needs a pending result, so
                // nothing is stopped when no caller is waiting.
                if (recorder.generation == ticket && recorder.pendingResult != null) {
                    recorder.stopRecording("RECORDER_ERROR", false, false);
                    return;
                }
                break;
            }
            case 1: {
                MeetingRecorder recorder = this.recorder;
                if (recorder.isCurrent(this.ticket)) {
                    recorder.onInterrupted("interrupted");
                    return;
                }
                break;
            }
            case 2: {
                MeetingRecorder recorder = this.recorder;
                long ticket = this.ticket;
                // Segments are drained only while recording, and drainIfActive also returns an
                // empty list when the queue's generation differs.
                if (recorder.isCurrent(ticket) && recorder.recording) {
                    recorder.sendSegments(recorder.segmentStore.drainIfActive(ticket));
                    return;
                }
                break;
            }
            default: {
                MeetingRecorder recorder = this.recorder;
                if (recorder.generation == this.ticket) {
                    recorder.onInterrupted("duration_limit");
                    return;
                }
                break;
            }
        }
    }
}
