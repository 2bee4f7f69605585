// Stand-in for Firebase encoders' protobuf encoder context (not served): writes each field as protobuf wire data,
// numbers as varints (zigzag or fixed width where the field's tag says so), text and bytes and nested messages
// length-delimited, a message through the encoder registered for its type.
package app.platform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.core.FieldTag;
import app.core.TagEncoding;
import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Firebase's protobuf context writes each item of a collection or map as a repeated field, uses
 * the registered value encoders, and skips empty text, empty bytes and zero floating values. This
 * stub ignores valueEncoders and sends collections and maps to the type's object encoder or the
 * fallback. It writes empty and zero values, though it does skip zero integers.
 */
public final class GlassesChannel implements ObjectEncoderContext {
    private final OutputStream output;
    private final Map<Class<?>, ObjectEncoder> encoders;
    private final Map<Class<?>, Object> valueEncoders;
    private final TrackItem fallback;

    public GlassesChannel(OutputStream output, Map encoders, Map valueEncoders, TrackItem fallback) {
        this.output = output;
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    private static FieldTag tagOf(FieldDescriptor field) {
        FieldTag tag = (FieldTag) field.getAnnotation(FieldTag.class);
        if (tag == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return tag;
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        output.write((int) value);
    }

    private void writeKey(int tag, int wireType) throws IOException {
        writeVarint(((long) tag << 3) | wireType);
    }

    private void writeBytes(int tag, byte[] bytes) throws IOException {
        writeKey(tag, 2);
        writeVarint(bytes.length);
        output.write(bytes);
    }

    @Override
    public ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        FieldTag tag = tagOf(field);
        if (value == 0) {
            return this;
        }
        if (tag.intEncoding() == TagEncoding.FIXED) {
            writeKey(tag.tag(), 1);
            for (int i = 0; i < 8; i++) {
                output.write((int) (value >>> (8 * i)));
            }
        } else {
            writeKey(tag.tag(), 0);
            writeVarint(tag.intEncoding() == TagEncoding.SIGNED ? (value << 1) ^ (value >> 63) : value);
        }
        return this;
    }

    @Override
    public ObjectEncoderContext addObject(FieldDescriptor field, Object value) throws IOException {
        if (value == null) {
            return this;
        }
        if (value instanceof Boolean) {
            return addLong(field, (Boolean) value ? 1 : 0);
        }
        if (value instanceof Number && !(value instanceof Double) && !(value instanceof Float)) {
            return addLong(field, ((Number) value).longValue());
        }
        int tag = tagOf(field).tag();
        if (value instanceof CharSequence) {
            writeBytes(tag, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            writeBytes(tag, (byte[]) value);
        } else if (value instanceof Double) {
            writeKey(tag, 1);
            long bits = Double.doubleToLongBits((Double) value);
            for (int i = 0; i < 8; i++) {
                output.write((int) (bits >>> (8 * i)));
            }
        } else if (value instanceof Float) {
            writeKey(tag, 5);
            int bits = Float.floatToIntBits((Float) value);
            for (int i = 0; i < 4; i++) {
                output.write(bits >>> (8 * i));
            }
        } else {
            ObjectEncoder encoder = encoders.get(value.getClass());
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            (encoder != null ? encoder : fallback).encode(value, new GlassesChannel(nested, encoders, valueEncoders, fallback));
            writeBytes(tag, nested.toByteArray());
        }
        return this;
    }
}
