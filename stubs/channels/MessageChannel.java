// Stand-in for Flutter's BasicMessageChannel as the Pigeon plugins use it (Flutter is not served): a message is
// encoded with the codec, sent on the named channel, and the reply decoded back.
package channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class MessageChannel {
    public final int kind;
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec<Object> codec;
    public final Object taskQueue;

    public MessageChannel(int kind, BinaryMessenger messenger, String name, MessageCodec<Object> codec, Object taskQueue) {
        this.kind = kind;
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** Handles the messages that arrive on the channel, decoded; a null handler stops handling them. */
    public void setMessageHandler(BasicMessageChannel.MessageHandler<Object> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
            handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))));
    }

    public void send(Object message, BasicMessageChannel.Reply<Object> reply) {
        messenger.send(name, codec.encodeMessage(message), bytes -> reply.reply(bytes == null ? null : codec.decodeMessage(bytes)));
    }
}
