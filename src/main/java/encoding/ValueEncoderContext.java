/*
 * Encoder sink for single string or boolean values, returning a context for chaining.
 */
package encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext addString(String str) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;
}
