// Stand-in for ML Kit's log event envelope (not served): the details it wraps.
package app.platform;

import app.events.EventDetails;

public final class EventEnvelope {
    public final EventDetails details;

    public EventEnvelope(EventDetails details) {
        this.details = details;
    }
}
