// Stand-in for media3's MediaItem.ClippingConfiguration.Builder (under the code's own names): the values a clipping is built from.
package app.playback;

public final class ClippingBuilder {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;
}
