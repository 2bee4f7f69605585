// Stand-in for the Flutter engine's DartExecutor: no Dart VM runs; it holds the engine's router (dartMessenger) and
// hands out the messenger the host's channels use.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    public final DartMessenger dartMessenger;
    private final BinaryMessenger binaryMessenger;

    public DartExecutor(DartMessenger messenger) {
        dartMessenger = messenger;
        binaryMessenger = messenger;
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    /** No Dart VM runs here, so no Dart code is ever executing. */
    public boolean isExecutingDart() {
        return false;
    }
}
