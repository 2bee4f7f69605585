package adapter;

import android.media.MediaCodec;

import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecConfig;

import java.io.IOException;

/** Stand-in for media3's synchronous MediaCodec adapter factory: a decoder for the configured MIME type. */
public final class FallbackCodecFactory implements CodecAdapterFactory {
    public final int kind;

    public FallbackCodecFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public CodecAdapter createMediaCodecAdapter(CodecConfig config) throws IOException {
        return new SynchronousAdapter(MediaCodec.createDecoderByType(config.format.mimeType));
    }

    /** A codec driven from the caller's thread. */
    public static final class SynchronousAdapter implements CodecAdapter {
        public final MediaCodec codec;

        public SynchronousAdapter(MediaCodec codec) {
            this.codec = codec;
        }
    }
}
