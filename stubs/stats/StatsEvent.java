// Stand-in for a media3 analytics event (under the code's own names) that carries only its kind.
package stats;

public final class StatsEvent {
    public final int kind;

    public StatsEvent(int kind) {
        this.kind = kind;
    }
}
