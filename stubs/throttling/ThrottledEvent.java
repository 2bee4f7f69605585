// Stand-in for a throttled event of a reactive library piece (not served).
package throttling;

public final class ThrottledEvent {
    public final Object value;

    public ThrottledEvent(Object value) {
        this.value = value;
    }
}
