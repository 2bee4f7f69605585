// Stand-in for ML Kit's latency stats of one metric (not served).
package app.core;

public final class StatsSnapshot {
    public final metrics.Percentiles percentiles;

    public StatsSnapshot(metrics.Percentiles percentiles) {
        this.percentiles = percentiles;
    }
}
