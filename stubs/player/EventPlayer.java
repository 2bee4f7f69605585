// Stand-in for media3's player as its renderers' events reach it (under the code's own names): its analytics side, its
// video output and its application listeners.
package player;

public final class EventPlayer {
    public final AnalyticsCollector eventDispatcher = new AnalyticsCollector();
    public Object currentOutput;
    public final PlayerListeners listeners = new PlayerListeners();
}
