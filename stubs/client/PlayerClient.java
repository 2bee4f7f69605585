// Stand-in for ExoPlayer's SimpleExoPlayer (not served): the player core its analytics collector belongs to.
package client;

import analytics.AnalyticsCollector;

public final class PlayerClient {
    public final Core core;

    public PlayerClient(AnalyticsCollector analytics) {
        this.core = new Core(analytics);
    }

    /** The player's core state. */
    public static final class Core {
        public final AnalyticsCollector analytics;

        public Core(AnalyticsCollector analytics) {
            this.analytics = analytics;
        }
    }
}
