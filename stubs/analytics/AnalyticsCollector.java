// Stand-in for ExoPlayer's analytics collector (not served): stamps events with the time and period and hands them
// to its listeners.
package analytics;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

import db.PeriodId;

public final class AnalyticsCollector {
    public final EventHub periodQueue = new EventHub();
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Now, for the given period (window -1 without one). */
    public EventTime timeFor(PeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId == null ? -1 : 0);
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
