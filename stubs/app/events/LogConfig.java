// Stand-in for the media3 player's log tag holder (media3 is not served).
package app.events;

public final class LogConfig {
    public static final String tag = "ExoPlayerImpl";

    private LogConfig() {
    }
}
