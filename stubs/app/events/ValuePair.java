// Stand-in for a pair of values a media3 pipeline hands its listener (under the code's own names).
package app.events;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
