// Stand-in for media3's PlaybackParameters (under the code's own names): playback speed and pitch.
package playback;

public final class PlaybackSettings {
    public static final PlaybackSettings DEFAULT = new PlaybackSettings(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackSettings(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
