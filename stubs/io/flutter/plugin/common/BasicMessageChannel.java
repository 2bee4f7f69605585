// Stand-in for Flutter's BasicMessageChannel (Flutter is not served): a named channel of plain values and its codec,
// with the handler and reply types that android.support.v4.media.session.q (R8-merged) implements.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public final String name;
    public final MessageCodec<T> codec;

    public BasicMessageChannel(String name, MessageCodec<T> codec) {
        this.name = name;
        this.codec = codec;
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
