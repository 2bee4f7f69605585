// Stand-in for an analytics event's data (media3 is not served).
package analytics;

public final class EventData {
    public final Object value;

    public EventData(Object value) {
        this.value = value;
    }
}
