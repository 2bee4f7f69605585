// Stand-in for the Flutter engine's message router. The host registers a handler per channel (register); what the
// host sends goes to the Dart side (dispatch). Here the Dart side is ./run's launcher or a test: it sends to the
// host's handlers with dispatchFromDart and receives what the host sends through its DartReceiver. Everything runs
// on the calling thread; a task queue is not kept apart.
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

    /** A message from the host to Dart; the reply, if a callback waits, comes back through it. */
    public void dispatch(String channel, ByteBuffer message, BinaryReply callback) {
        DartReceiver receiver = dartReceiver;
        ByteBuffer reply = receiver == null ? null : receiver.onMessage(channel, message);
        if (callback != null) {
            callback.reply(reply);
        }
    }

    /** A task queue for a channel's handler: handlers run on the calling thread here, so it keeps nothing apart. */
    public TaskQueue createTaskQueue(TaskQueueOptions options) {
        return new TaskQueue() {
        };
    }

    /** Registers the host's handler for a channel (null removes it). */
    public synchronized void register(String channel, BinaryMessageHandler handler, Object taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void sendBinary(String channel, ByteBuffer message) {
        dispatch(channel, message, null);
    }

    @Override
    public void sendBinaryMessage(String channel, ByteBuffer message, BinaryReply callback) {
        dispatch(channel, message, callback);
    }

    @Override
    public void sendMessage(String channel, BinaryMessageHandler handler) {
        register(channel, handler, null);
    }

    /** The channels that have a host handler, by name. */
    public synchronized java.util.List<String> channels() {
        return new java.util.ArrayList<>(new java.util.TreeSet<>(handlers.keySet()));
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
