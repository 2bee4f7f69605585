// Stand-in for media3's MediaItem.ClippingProperties (under the code's own names): the clipping a media item holds.
package app.playback;

public final class ClippingProperties extends ClippingConfiguration {
    public static final ClippingProperties UNSET = new ClippingProperties(new ClippingBuilder());

    public ClippingProperties(ClippingBuilder builder) {
        super(builder);
    }
}
