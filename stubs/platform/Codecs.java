// Stand-in for the Pigeon plugins' message codec (not served): Flutter's standard message codec.
package platform;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public final class Codecs {
    private Codecs() {
    }

    public static MessageCodec<Object> defaultCodec() {
        return StandardMessageCodec.INSTANCE;
    }
}
