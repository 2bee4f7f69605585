// Stand-in for an analytics event's data (under the code's own names).
package analytics;

public final class EventData {
    public final Object value;

    public EventData(Object value) {
        this.value = value;
    }
}
