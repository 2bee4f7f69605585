// Stand-in for media3's MediaItem (under the code's own names): an item to play, with its clipping, live settings and metadata.
package app.playback;

public final class MediaItem implements Bundleable {
    public final String mediaId;
    public final ClippingProperties clippingConfiguration;
    public final Object localConfiguration;
    public final ReplyTimeoutTask liveConfiguration;
    public final MediaMetadata mediaMetadata;
    public final RequestMetadata requestMetadata;

    public MediaItem(String mediaId, ClippingProperties clippingConfiguration, Object localConfiguration,
                     ReplyTimeoutTask liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clippingConfiguration;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
