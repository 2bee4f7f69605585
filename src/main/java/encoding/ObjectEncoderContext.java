/*
 * Encoder sink for named fields given as objects or longs; each add returns a context for
 * chaining.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;
}
