// Stand-in for the video_player plugin's event stream handler (a Flutter plugin, not served): while Dart listens,
// the forwarder's events go to the stream's sink.
package loader;

import io.flutter.plugin.common.EventChannel;

public final class BluetoothProfileManager implements EventChannel.StreamHandler {
    private final support.TrackItem forwarder;

    public BluetoothProfileManager(support.TrackItem forwarder, int kind) {
        this.forwarder = forwarder;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        forwarder.sink = events;
    }

    @Override
    public void onCancel() {
        forwarder.sink = null;
    }
}
