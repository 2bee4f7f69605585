// Stand-in for the Flutter engine's DartExecutor: no Dart VM runs; it only holds the engine's messenger.
package io.flutter.embedding.engine.dart;

public class DartExecutor {
    private final DartMessenger messenger;

    public DartExecutor(DartMessenger messenger) {
        this.messenger = messenger;
    }

    public DartMessenger getBinaryMessenger() {
        return messenger;
    }
}
