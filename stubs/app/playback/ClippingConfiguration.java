// Stand-in for media3's MediaItem.ClippingConfiguration (under the code's own names): where an item's playback starts and
// ends, in ms (an end of Long.MIN_VALUE: the end of the source).
package app.playback;

import unnamed.PlayerDispatcher;

public class ClippingConfiguration implements Bundleable {
    public static final BundleCreator CREATOR = new PlayerDispatcher(24);

    public final long startPositionMs;
    public final long endPositionMs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;

    public ClippingConfiguration(ClippingBuilder builder) {
        startPositionMs = builder.startPositionMs;
        endPositionMs = builder.endPositionMs;
        relativeToLiveWindow = builder.relativeToLiveWindow;
        relativeToDefaultPosition = builder.relativeToDefaultPosition;
        startsAtKeyFrame = builder.startsAtKeyFrame;
    }
}
