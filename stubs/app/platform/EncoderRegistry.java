// Stand-in for Firebase encoders' protobuf encoder builder (not served): the object and value encoders by type, and
// the fallback for a type with neither.
package app.platform;

import java.util.HashMap;

import encoding.ObjectEncoder;

public final class EncoderRegistry {
    public final int kind;
    public final HashMap<Class<?>, ObjectEncoder> encoders = new HashMap<>();
    public final HashMap<Class<?>, Object> valueEncoders = new HashMap<>();
    public final TrackItem fallback = new TrackItem();

    public EncoderRegistry(int kind) {
        this.kind = kind;
    }

    public EncoderRegistry register(Class<?> type, ObjectEncoder encoder) {
        encoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }
}
