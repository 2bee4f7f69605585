// Stand-in for Firebase encoders' fallback encoder (not served): a value of a type with no encoder fails.
package app.platform;

import encoding.EncodingException;
import encoding.ObjectEncoder;

public final class TrackItem implements ObjectEncoder {
    @Override
    public void encode(Object value, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
