// Stand-in for media3's MediaItem.ClippingConfiguration.Builder (media3 is not served): the values a clipping is built from.
package app.playback;

public final class ClippingBuilder {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;
}
