// Stand-in for ML Kit's latency percentiles (not served).
package metrics;

public final class Percentiles {
    public long mean;
    public long max;
    public long p75;
    public long median;
    public long p25;
    public long min;
}
