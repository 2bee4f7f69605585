// Stand-in for a player watchdog (its library is not had here): the time played so far and the lazily made player
// holder it marks as timed out.
package playback;

public final class PlaybackTimer {
    public long elapsedMs;
    public final injection.DoubleCheck playerHolder;

    public PlaybackTimer(injection.DoubleCheck playerHolder) {
        this.playerHolder = playerHolder;
    }
}
