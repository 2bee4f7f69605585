// Stand-in for media3's DefaultAnalyticsCollector (under the code's own names): stamps each event with the time it is sent and
// hands it to its listener set.
package mediaevents;

import android.os.SystemClock;

import analytics.EventTime;
import app.events.Event;
import app.events.ListenerSet;

public final class MediaService {
    public final ListenerSet listeners;

    public MediaService(ListenerSet listeners) {
        this.listeners = listeners;
    }

    public EventTime eventTime() {
        return new EventTime(SystemClock.elapsedRealtime(), 0);
    }

    public void dispatchEvent(EventTime eventTime, int eventId, Event event) {
        listeners.sendEvent(eventId, event);
    }
}
