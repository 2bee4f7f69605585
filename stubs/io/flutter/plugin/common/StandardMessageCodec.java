// Stand-in for Flutter's standard message codec, written here: the standard binary format (little endian; null, booleans,
// int, long, double, String, byte/int/long/double/float arrays, List and Map, sizes in 1, 3 or 5 bytes, arrays aligned).
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        Writer out = new Writer();
        writeValue(out, message);
        return out.toBuffer();
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    /** The growing output of one message; positions count from its start, for alignment. */
    protected static final class Writer extends ByteArrayOutputStream {
        void putLittleEndian(long value, int bytes) {
            for (int i = 0; i < bytes; i++) {
                write((int) (value >>> (8 * i)) & 0xff);
            }
        }

        void align(int alignment) {
            while (count % alignment != 0) {
                write(0);
            }
        }

        ByteBuffer toBuffer() {
            ByteBuffer buffer = ByteBuffer.allocateDirect(count);
            buffer.put(buf, 0, count);
            buffer.flip();
            return buffer;
        }
    }

    protected void writeSize(Writer out, int size) {
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            out.putLittleEndian(size, 2);
        } else {
            out.write(255);
            out.putLittleEndian(size, 4);
        }
    }

    protected void writeValue(Writer out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(3);
            out.putLittleEndian(((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            out.write(4);
            out.putLittleEndian((Long) value, 8);
        } else if (value instanceof Float || value instanceof Double) {
            out.write(6);
            out.align(8);
            out.putLittleEndian(Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof CharSequence) {
            writeBytes(out, 7, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            writeBytes(out, 8, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            out.write(9);
            writeSize(out, array.length);
            out.align(4);
            for (int item : array) {
                out.putLittleEndian(item, 4);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            out.write(10);
            writeSize(out, array.length);
            out.align(8);
            for (long item : array) {
                out.putLittleEndian(item, 8);
            }
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            out.write(11);
            writeSize(out, array.length);
            out.align(8);
            for (double item : array) {
                out.putLittleEndian(Double.doubleToLongBits(item), 8);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.write(12);
            writeSize(out, list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.write(13);
            writeSize(out, map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            out.write(14);
            writeSize(out, array.length);
            out.align(4);
            for (float item : array) {
                out.putLittleEndian(Float.floatToIntBits(item), 4);
            }
        } else {
            // A BigInteger reaches this throw here, while Flutter's codec writes it as type 5 with
            // its hex digits as a UTF-8 string, which is the form readValueOfType still reads
            // back.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private void writeBytes(Writer out, int type, byte[] bytes) {
        out.write(type);
        writeSize(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    protected int readSize(ByteBuffer in) {
        // With no bytes left, get() throws BufferUnderflowException here; Flutter's codec checks
        // hasRemaining first and throws IllegalArgumentException with "Message corrupted".
        int first = in.get() & 0xff;
        if (first < 254) {
            return first;
        }
        return first == 254 ? in.getChar() : in.getInt();
    }

    private static void align(ByteBuffer in, int alignment) {
        while (in.position() % alignment != 0) {
            in.get();
        }
    }

    protected Object readValue(ByteBuffer in) {
        if (!in.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return readValueOfType(in.get(), in);
    }

    protected Object readValueOfType(byte type, ByteBuffer in) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                align(in, 8);
                return in.getDouble();
            case 5:
            case 7: {
                byte[] bytes = new byte[readSize(in)];
                in.get(bytes);
                return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : new java.math.BigInteger(new String(bytes, StandardCharsets.UTF_8), 16);
            }
            case 8: {
                byte[] bytes = new byte[readSize(in)];
                in.get(bytes);
                return bytes;
            }
            case 9: {
                int[] array = new int[readSize(in)];
                align(in, 4);
                in.asIntBuffer().get(array);
                in.position(in.position() + 4 * array.length);
                return array;
            }
            case 10: {
                long[] array = new long[readSize(in)];
                align(in, 8);
                in.asLongBuffer().get(array);
                in.position(in.position() + 8 * array.length);
                return array;
            }
            case 11: {
                double[] array = new double[readSize(in)];
                align(in, 8);
                in.asDoubleBuffer().get(array);
                in.position(in.position() + 8 * array.length);
                return array;
            }
            case 12: {
                int size = readSize(in);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    Object key = readValue(in);
                    map.put(key, readValue(in));
                }
                return map;
            }
            case 14: {
                float[] array = new float[readSize(in)];
                align(in, 4);
                in.asFloatBuffer().get(array);
                in.position(in.position() + 4 * array.length);
                return array;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
