package codec;

import java.io.IOException;

/** Stand-in for media3's MediaCodecAdapter.Factory. */
public interface CodecAdapterFactory {
    CodecAdapter createMediaCodecAdapter(CodecConfig config) throws IOException;
}
