// Stand-in for Flutter's standard method codec: method calls and reply envelopes on top of StandardMessageCodec.
// A call is the method name then its arguments; a reply is 0 then the result, or 1 then code, message and details.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        StandardMessageCodec.Writer out = new StandardMessageCodec.Writer();
        messageCodec.writeValue(out, call.method);
        messageCodec.writeValue(out, call.arguments);
        return out.toBuffer();
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        // Decoding here and in decodeEnvelope always uses little-endian byte order, while
        // Flutter's codec uses ByteOrder.nativeOrder(); the two agree only on little-endian hosts.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(message);
        Object arguments = messageCodec.readValue(message);
        if (method instanceof String && !message.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        StandardMessageCodec.Writer out = new StandardMessageCodec.Writer();
        out.write(0);
        messageCodec.writeValue(out, result);
        return out.toBuffer();
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        StandardMessageCodec.Writer out = new StandardMessageCodec.Writer();
        out.write(1);
        messageCodec.writeValue(out, errorCode);
        messageCodec.writeValue(out, errorMessage);
        messageCodec.writeValue(out, errorDetails);
        return out.toBuffer();
    }

    /** Returns the result of a success envelope; throws FlutterException for an error envelope. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        byte flag = envelope.get();
        if (flag == 0) {
            Object result = messageCodec.readValue(envelope);
            if (!envelope.hasRemaining()) {
                return result;
            }
        } else if (flag == 1) {
            Object code = messageCodec.readValue(envelope);
            Object message = messageCodec.readValue(envelope);
            Object details = messageCodec.readValue(envelope);
            if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
                throw new FlutterException((String) code, (String) message, details);
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
