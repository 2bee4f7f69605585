// Stand-in for an ExoPlayer analytics event (not served) that carries only its kind.
package client;

public final class AnalyticsEvent {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }
}
