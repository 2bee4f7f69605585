// Stand-in for the Flutter engine's BinaryMessenger (Flutter is not served): the byte channel between Dart and the host.
// The code implements and calls it under its own member names (sendBinary, sendBinaryMessage, sendMessage); the
// Flutter names (send, setMessageHandler) lead to them.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void sendBinary(String channel, ByteBuffer message);

    void sendBinaryMessage(String channel, ByteBuffer message, BinaryReply callback);

    /** Registers the handler for a channel (null removes it). */
    void sendMessage(String channel, BinaryMessageHandler handler);

    default void send(String channel, ByteBuffer message) {
        sendBinary(channel, message);
    }

    default void send(String channel, ByteBuffer message, BinaryReply callback) {
        sendBinaryMessage(channel, message, callback);
    }

    default void setMessageHandler(String channel, BinaryMessageHandler handler) {
        sendMessage(channel, handler);
    }

    /** Options of a background task queue (Flutter's makeBackgroundTaskQueue); the code sets none. */
    class TaskQueueOptions {
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
