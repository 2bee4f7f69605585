// Stand-in for media3's DefaultAnalyticsCollector (under the code's own names): stamps events with the time and period and
// hands them to its listeners.
package stats;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

import analytics.EventHub;
import periods.PeriodKey;

public final class StatsCollector {
    public final EventHub periodQueue = new EventHub();
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public EventTime timeFor(PeriodKey periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId == null ? null : periodId.uid);
    }

    /** Now, for the period being played. */
    public EventTime currentTime() {
        return timeFor((PeriodKey) periodQueue.current);
    }

    public void send(EventTime eventTime, int eventId, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(eventTime, eventId, event);
        }
    }

    /** Hears every analytics event. */
    public interface Listener {
        void onEvent(EventTime eventTime, int eventId, Object event);
    }
}
