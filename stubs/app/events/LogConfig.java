// Stand-in for the media3 player's log tag holder (under the code's own names).
package app.events;

public final class LogConfig {
    public static final String tag = "ExoPlayerImpl";

    private LogConfig() {
    }
}
