package encoding;

/**
 * Encodes an object field by field into an ObjectEncoderContext.
 */
public interface ObjectEncoder extends Encoder {
}
