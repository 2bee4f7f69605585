// Stand-in for the Flutter engine's DartExecutor: no Dart VM runs; it holds the engine's router (dartMessenger) and
// hands out the messenger the host's channels use: the app's VideoChannelHandler in its messenger role (MainActivity
// casts it so), which hands every call on to the router.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    public final DartMessenger dartMessenger;
    private final BinaryMessenger binaryMessenger;

    public DartExecutor(DartMessenger messenger) {
        dartMessenger = messenger;
        binaryMessenger = new app.video.channel.VideoChannelHandler(messenger);
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    /** No Dart VM runs here, so no Dart code is ever executing. */
    public boolean isExecutingDart() {
        return false;
    }
}
