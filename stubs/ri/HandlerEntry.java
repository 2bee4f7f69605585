// Stand-in for the Flutter engine's registered channel handler (not served): the handler a message goes to.
package ri;

import io.flutter.plugin.common.BinaryMessenger;

public class HandlerEntry {
    public final BinaryMessenger.BinaryMessageHandler handler;

    public HandlerEntry(BinaryMessenger.BinaryMessageHandler handler) {
        this.handler = handler;
    }
}
