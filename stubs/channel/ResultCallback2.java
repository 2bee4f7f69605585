// Stand-in for Flutter's EventChannel.EventSink under the code's names (onSuccess, onError, onEndOfStream).
package channel;

import io.flutter.plugin.common.EventChannel;

public interface ResultCallback2 extends EventChannel.EventSink {
    void onSuccess(Object event);

    void onError(String errorCode, String errorMessage, Object errorDetails);

    void onEndOfStream();

    @Override
    default void success(Object event) {
        onSuccess(event);
    }

    @Override
    default void error(String errorCode, String errorMessage, Object errorDetails) {
        onError(errorCode, errorMessage, errorDetails);
    }

    @Override
    default void endOfStream() {
        onEndOfStream();
    }
}
