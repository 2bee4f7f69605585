// Stand-in for media3's AnalyticsListener.EventTime (under the code's own names): when and for which period an event happened.
package stats;

public final class EventTime {
    public final long realtimeMs;
    public final Object periodUid;

    public EventTime(long realtimeMs, Object periodUid) {
        this.realtimeMs = realtimeMs;
        this.periodUid = periodUid;
    }
}
