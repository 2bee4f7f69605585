package codec;

/** Stand-in for media3's MediaCodecAdapter: the codec a renderer drives. */
public interface CodecAdapter {
}
