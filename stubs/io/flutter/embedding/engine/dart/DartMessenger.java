// Stand-in for the Flutter engine's message router. The host registers a handler per channel; the Dart side
// (here ./run's launcher, or a test) sends to those handlers with dispatchFromDart and receives what the host
// sends through its DartReceiver. Everything runs on the calling thread.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartMessenger implements BinaryMessenger {
    /** What the Dart side does with a message from the host; its return value is the reply (null: none). */
    public interface DartReceiver {
        ByteBuffer onMessage(String channel, ByteBuffer message);
    }

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private DartReceiver dartReceiver;

    public void setDartReceiver(DartReceiver receiver) {
        dartReceiver = receiver;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        DartReceiver receiver = dartReceiver;
        ByteBuffer reply = receiver == null ? null : receiver.onMessage(channel, message);
        if (callback != null) {
            callback.reply(reply);
        }
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public synchronized boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** A message from Dart: a channel with no handler answers null, as the engine does. */
    public void dispatchFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
