// Stand-in for Flutter's MethodChannel: method calls over a BinaryMessenger, in both directions.
package io.flutter.plugin.common;

import android.util.Log;

import java.nio.ByteBuffer;

public class MethodChannel {
    private final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Sends a call to the Dart side; its reply, if any, reaches callback. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            try {
                callback.success(codec.decodeEnvelope(reply));
            } catch (FlutterException e) {
                callback.error(e.code, e.getMessage(), e.details);
            }
        });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(handler));
    }

    /** The code's name for setMethodCallHandler. */
    public void setHandler(MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** A call's result, sent back to Dart as an envelope. */
    public static final class ReplyResult implements Result {
        private final MethodCodec codec;
        private final BinaryMessenger.BinaryReply reply;

        public ReplyResult(MethodCodec codec, BinaryMessenger.BinaryReply reply) {
            this.codec = codec;
            this.reply = reply;
        }

        @Override
        public void success(Object result) {
            reply.reply(codec.encodeSuccessEnvelope(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void notImplemented() {
            reply.reply(null);
        }
    }

    private final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
        private final MethodCallHandler handler;

        IncomingMethodCallHandler(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new ReplyResult(codec, reply));
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                // Flutter's handler sends the stack trace as a separate fourth envelope field and
                // leaves the details null; here the trace travels as the details, so a caller
                // finds it in FlutterException.details.
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), Log.getStackTraceString(e)));
            }
        }
    }
}
