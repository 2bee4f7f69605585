// Stand-in for ML Kit's log transport interface (not served): encodes an event and sends it.
package app.platform;

import app.dispatch4.CallSessionManager;

public interface EventSink {
    void encode(CallSessionManager event);
}
