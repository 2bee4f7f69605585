package app.playback.support;

/** A fresh progress holder, as the dispatcher's holder factory makes for its other kinds. */
public final class ProgressUpdate {
    public final boolean started;

    public ProgressUpdate(boolean started) {
        this.started = started;
    }
}
