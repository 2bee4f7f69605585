/*
 * Audio focus listener tied to one recorder generation ticket. On focus loss it posts a kind 1
 * RecorderTask to the recorder's handler, and that task reports an interruption only if the ticket
 * is still current.
 */
package app.meeting;

import android.media.AudioManager;

public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final MeetingRecorder recorder;
    public final long ticket;

    public FocusChangeListener(MeetingRecorder recorder, long ticket) {
        this.recorder = recorder;
        this.ticket = ticket;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // React only to transient (-2) or permanent (-1) focus loss
        if (focusChange != -2 && focusChange != -1) {
            return;
        }
        MeetingRecorder recorder = this.recorder;
        // The ticket travels with the task, so a listener left over from an earlier recording has
        // no effect.
        recorder.handler.post(new RecorderTask(recorder, this.ticket, 1));
    }
}
