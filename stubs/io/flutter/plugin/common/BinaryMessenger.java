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

    /** Flutter's makeBackgroundTaskQueue, under the code's name: a messenger that keeps none refuses. */
    default TaskQueue sendRequest(TaskQueueOptions options) {
        throw new UnsupportedOperationException("task queues are not kept by " + getClass().getName());
    }

    /** Flutter's setMessageHandler with a task queue, under the code's name: without a queue, the plain register. */
    default void sendMessageWithReply(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
        if (taskQueue != null) {
            throw new UnsupportedOperationException("task queues are not kept by " + getClass().getName());
        }
        sendMessage(channel, handler);
    }

    /** Options of a background task queue (Flutter's makeBackgroundTaskQueue); the code sets none. */
    class TaskQueueOptions {
    }

    /** Where a channel's handler runs. */
    interface TaskQueue {
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
