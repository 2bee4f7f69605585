// Stand-in for a media3 analytics event (under the code's own names) that carries its kind, its time and a value.
package db;

public final class DeferredEvent {
    public final int kind;
    public final Object eventTime;
    public final Object value;

    public DeferredEvent(int kind, Object eventTime, Object value) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.value = value;
    }
}
