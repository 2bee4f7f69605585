// Stand-in for a player holder (its library is not had here): whether its player timed out.
package playback;

public final class ExoPlayerHolder {
    public boolean timedOut;
}
