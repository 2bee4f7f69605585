// Stand-in for media3's AnalyticsListener.EventTime (under the code's own names): when and where in the timeline an event happened.
package analytics;

public final class EventTime {
    public final long realtimeMs;
    public final int windowIndex;

    public EventTime(long realtimeMs, int windowIndex) {
        this.realtimeMs = realtimeMs;
        this.windowIndex = windowIndex;
    }
}
