// Stand-in for the maps plugin's Pigeon Flutter API (not served): the messenger its calls go through, the channel
// name suffix and the message codec.
package maps;

import io.flutter.plugin.common.BinaryMessenger;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MapsCallbackApi {
    public static final Lazy codec = LazyKt.lazy(platform.Codecs::defaultCodec);

    public final BinaryMessenger messenger;
    public final String channelSuffix;

    public MapsCallbackApi(BinaryMessenger messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }
}
