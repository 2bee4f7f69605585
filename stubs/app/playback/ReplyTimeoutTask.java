// Stand-in for media3's MediaItem.LiveConfiguration (under the code's own names): target offset and playback speed bounds.
package app.playback;

/**
 * Compares by identity, unlike media3's LiveConfiguration, which overrides equals and hashCode.
 */
public final class ReplyTimeoutTask implements Bundleable {
    public static final ReplyTimeoutTask UNSET = new ReplyTimeoutTask(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);

    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;

    public ReplyTimeoutTask(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
        this.targetOffsetMs = targetOffsetMs;
        this.minOffsetMs = minOffsetMs;
        this.maxOffsetMs = maxOffsetMs;
        this.minPlaybackSpeed = minPlaybackSpeed;
        this.maxPlaybackSpeed = maxPlaybackSpeed;
    }
}
