// Stand-in for Flutter's EventChannel: the Dart side's "listen"/"cancel" calls start and stop a stream whose events
// go back to Dart as success or error envelopes on the same channel (a null message ends the stream).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public EventChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        /** The code's streams take no arguments on cancel. */
        void onCancel();
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();

        /** The code's names: an event (onEvent, emit), and an error without details. */
        default void onEvent(Object event) {
            success(event);
        }

        default void emit(Object event) {
            success(event);
        }

        default void error(String errorCode, String errorMessage) {
            error(errorCode, errorMessage, null);
        }
    }

    private final class IncomingStreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {
        private final StreamHandler handler;
        private EventSink activeSink;

        IncomingStreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = codec.decodeMethodCall(message);
            if ("listen".equals(call.method)) {
                if (activeSink != null) {
                    handler.onCancel();
                }
                EventSink sink = new EventSink() {
                    @Override
                    public void success(Object event) {
                        if (activeSink == this) {
                            messenger.send(name, codec.encodeSuccessEnvelope(event));
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        if (activeSink == this) {
                            messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                        }
                    }

                    // Flutter's sink marks itself ended here and then drops every later success,
                    // error or end call; this one keeps sending until a cancel or a new listen
                    // replaces it.
                    @Override
                    public void endOfStream() {
                        if (activeSink == this) {
                            messenger.send(name, null);
                        }
                    }
                };
                activeSink = sink;
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    activeSink = null;
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if ("cancel".equals(call.method)) {
                if (activeSink == null) {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                    return;
                }
                activeSink = null;
                // If onCancel throws here, the exception leaves onMessage and no reply is sent;
                // Flutter's handler catches it and replies with an error envelope.
                handler.onCancel();
                reply.reply(codec.encodeSuccessEnvelope(null));
            } else {
                reply.reply(null);
            }
        }
    }
}
