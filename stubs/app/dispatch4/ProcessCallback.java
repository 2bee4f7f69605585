// Stand-in for media3's AnalyticsListener as one event reaches it (media3 is not served).
package app.dispatch4;

public interface ProcessCallback {
    void onEvent(Object state, analytics.EventTime time, analytics.EventData data);
}
