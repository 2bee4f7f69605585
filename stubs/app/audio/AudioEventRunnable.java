// Stand-in for media3's audio event dispatch (under the code's own names): hands one event (kind 6: audio sink error) to the
// dispatcher's listener.
package app.audio;

import app.editor.track.ConnectionTask;

public final class AudioEventRunnable implements Runnable {
    private final ConnectionTask task;
    private final Object value;
    private final int kind;

    public AudioEventRunnable(ConnectionTask task, Object value, int kind) {
        this.task = task;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (task.listener != null) task.listener.onAudioEvent(kind, value);
    }
}
