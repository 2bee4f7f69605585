// Stand-in for media3's PlaybackInfoUpdate (under the code's own names): a new state from the playback thread, how many of
// the application's operations it acknowledges, and the discontinuity reason it carries.
package updates;

public final class PlaybackUpdate {
    public final Object state;
    public int operationCount;
    public boolean hasReason;
    public int reason;

    public PlaybackUpdate(Object state) {
        this.state = state;
    }
}
