package channels;

import app.dispatch.SecureStorageCipher;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCodec;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The event sink an event channel (SecureStorageCipher in its channel role) hands its stream handler: events go
 * to Dart as envelopes on the channel while this sink is the active one, and nothing after the end of stream.
 */
public final class EventSinkImpl implements EventChannel.EventSink {
    private final SecureStorageCipher requestHandler;
    private final AtomicBoolean hasEnded = new AtomicBoolean(false);

    public EventSinkImpl(SecureStorageCipher requestHandler) {
        this.requestHandler = requestHandler;
    }

    private boolean isActive() {
        return !hasEnded.get() && ((AtomicReference) requestHandler.random).get() == this;
    }

    private void send(java.nio.ByteBuffer message) {
        SecureStorageCipher channel = (SecureStorageCipher) requestHandler.sink;
        ((BinaryMessenger) channel.source).send((String) channel.random, message);
    }

    private MethodCodec codec() {
        return (MethodCodec) ((SecureStorageCipher) requestHandler.sink).sink;
    }

    @Override
    public void success(Object event) {
        if (isActive()) {
            send(codec().encodeSuccessEnvelope(event));
        }
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (isActive()) {
            send(codec().encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }
    }

    @Override
    public void endOfStream() {
        if (!hasEnded.getAndSet(true) && ((AtomicReference) requestHandler.random).get() == this) {
            send(null);
        }
    }
}
